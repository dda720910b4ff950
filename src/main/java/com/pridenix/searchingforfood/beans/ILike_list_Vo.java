/*
 * Holds a list of ILikeVo entries under xihuan; the getter returns the stored list itself.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class ILike_list_Vo extends BaseVo {

	public ArrayList<ILikeVo> getXihuan() {
		return xihuan;
	}

	public void setXihuan(ArrayList<ILikeVo> xihuan) {
		this.xihuan = xihuan;
	}

	private ArrayList<ILikeVo> xihuan;

}
