/*
 * Holds one program entry as plain fields and, unlike most of its neighbours, does not extend
 * BaseVo. Only setSequence changes the value it is given. The five-argument constructor sets
 * neither field, so sequence stays at 0 and shipin_tu stays null.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 节目表属性
 */
public class ProgramVo implements Serializable {

    private String id;
    private String program_name;
    private String air_date;
    private String uploadedfile;
    private int trailer;
    private int sequence;
    
    
    
    public ProgramVo(String id, String program_name, String air_date,
			String uploadedfile, int trailer) {
		super();
		this.id = id;
		this.program_name = program_name;
		this.air_date = air_date;
		this.uploadedfile = uploadedfile;
		this.trailer = trailer;
	}

	public ProgramVo() {
		super();
	}

	
	
    
    private String shipin_tu;
    
    public String getShipin_tu() {
		return shipin_tu;
	}

	public void setShipin_tu(String shipin_tu) {
		this.shipin_tu = shipin_tu;
	}

	public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        // Stores one less than the argument, so setSequence(3) makes getSequence() return 2;
        // passing a getSequence result back in lowers it again, and Integer.MIN_VALUE wraps around
        // to Integer.MAX_VALUE.
        this.sequence = sequence -1 ;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getAir_date() {
        return air_date;
    }

    public void setAir_date(String air_date) {
        this.air_date = air_date;
    }

    public String getUploadedfile() {
        return uploadedfile;
    }

    public void setUploadedfile(String uploadedfile) {
        this.uploadedfile = uploadedfile;
    }

    public int getTrailer() {
        return trailer;
    }

    public void setTrailer(int trailer) {
        this.trailer = trailer;
    }

	@Override
	public String toString() {
		return "ProgramVo [id=" + id + ", program_name=" + program_name
				+ ", air_date=" + air_date + ", uploadedfile=" + uploadedfile
				+ ", trailer=" + trailer + ", sequence=" + sequence + "]";
	}
    

}
