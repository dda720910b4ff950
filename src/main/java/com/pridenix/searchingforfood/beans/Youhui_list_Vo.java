/*
 * Extends BaseVo with a json list of Youhui_Vo, one separate youhui of type Youhui_Vo, and the
 * strings youhuima and status.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class Youhui_list_Vo extends BaseVo {
    /**
     * The list and the single youhui are independent fields; setting one leaves the other null.
     */
    private  ArrayList<Youhui_Vo> json;
    private  Youhui_Vo youhui;
    private  String youhuima;
    private  String status;
	public ArrayList<Youhui_Vo> getJson() {
		return json;
	}
	public void setJson(ArrayList<Youhui_Vo> json) {
		this.json = json;
	}
	public Youhui_Vo getYouhui() {
		return youhui;
	}
	public void setYouhui(Youhui_Vo youhui) {
		this.youhui = youhui;
	}
	public String getYouhuima() {
		return youhuima;
	}
	public void setYouhuima(String youhuima) {
		this.youhuima = youhuima;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
   
}
