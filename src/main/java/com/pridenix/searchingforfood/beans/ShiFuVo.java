/*
 * Holds the full set of fields for one ShiFuVo entry, almost all Strings, together with an
 * ArrayList of ShiFu_Video_Vo in shipin. It declares no constructor, so the implicit no-argument
 * one is used and every field starts null until its setter runs. No accessor converts, trims or
 * validates anything: numbers, coordinates and links pass through as text. The same type appears
 * on its own in ShiFuXiangQing_Vo and as a list in TuiJian_ShiFu_list_Vo.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 师傅item属性
 */
public class ShiFuVo extends BaseVo implements Serializable {
    
	/**
	 * a_tu is declared first, but its accessors sit further down next to getCoordinates; field
	 * order here need not match accessor order.
	 */
	private String a_tu;
    private String id;
    private String rest_name;
    /**
     * head_id and cuisine_id are String ids and are never checked against anything in this class.
     */
    private String head_id;
    private String cuisine_id;
    private String province;
    private String address;
    /**
     * phone is kept as text, so leading zeros and symbols survive, and nothing checks its format.
     */
    private String phone ;
    private String rest_introduction ;
    
    /**
     * traffic through per_consumption are free-form Strings; ratings such as flavour, surrounding
     * and service are not limited to any range here.
     */
    private String traffic;//交通
    private String feature;//特色
    private String atmosphere;//*氛围
    private String recommend_item;//*推荐菜
    private String recommend_reason;//*推荐原因
    private String rest_type;
    private String comment_level;
    private String flavour;//*口味
    private String surrounding;//*环境
    private String service;//*服务
    private String per_consumption;//*人均消费
    
    /**
     * collection and heart are Strings, so any arithmetic on them means parsing the text, for
     * example with Integer.parseInt, and storing the result back as a String through the setter.
     */
    private String collection;//*收藏
    private String heart;
    private String micro_portal;
    /**
     * Each *_word field pairs by name with a *_link field: card, certificate, pre_order and
     * group_buy. The halves of a pair are separate fields, so nothing stops one being set while
     * the other stays null.
     */
    private String card_word;
    private String card_link;
    private String certificate_word;
    private String certificate_link;
    private String pre_order_word;
    private String pre_order_link;
    private String group_buy_word;
    private String group_buy_link;
    private String uploadedfile;
    /**
     * post, card, wifi and room_service are plain Strings; whatever flag or value they carry is
     * read by callers, not here.
     */
    private String post;
    private String card;
    private String wifi;
    private String room_service;
    
    /**
     * longitude and latitude are text, so map or distance use needs Double.parseDouble, which
     * throws NumberFormatException on malformed text and NullPointerException on null.
     */
    private String longitude;
    private String latitude;
    //距离；
    private String juli;
    /**
     * coordinates is a separate String from longitude and latitude, and no code here ties it to
     * them.
     */
    private String coordinates;
    
    
    /**
     * shipin holds the list instance passed to setShipin; getShipin returns that same instance, so
     * adding to it changes this object.
     */
    private ArrayList<ShiFu_Video_Vo> shipin;
    
    
    
	public String getPingfenb() {
		return pingfenb;
	}

	public void setPingfenb(String pingfenb) {
		this.pingfenb = pingfenb;
	}

	public ArrayList<ShiFu_Video_Vo> getShipin() {
		return shipin;
	}

	public void setShipin(ArrayList<ShiFu_Video_Vo> shipin) {
		this.shipin = shipin;
	}

    /**
     * pingfenb and xg are declared below the methods that use them, which Java permits because
     * fields are visible throughout the class body.
     */
    private String pingfenb;

	public String getXg() {
		return xg;
	}

	public void setXg(String xg) {
		this.xg = xg;
	}

	private String xg;
    
    public String getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
	}

	public String getA_tu() {
		return a_tu;
	}

	public void setA_tu(String a_tu) {
		this.a_tu = a_tu;
	}

	public String getId() {
        return id;
    }

    /**
     * juli is returned exactly as stored; this class computes nothing from longitude and latitude.
     */
    public String getJuli() {
		return juli;
	}

	public void setJuli(String juli) {
		this.juli = juli;
	}

	public void setId(String id) {
        this.id = id;
    }

    public String getRest_name() {
        return rest_name;
    }

    public void setRest_name(String rest_name) {
        this.rest_name = rest_name;
    }

     
    
    public String getHead_id() {
		return head_id;
	}

	public void setHead_id(String head_id) {
		this.head_id = head_id;
	}

	public String getCuisine_id() {
        return cuisine_id;
    }

    public void setCuisine_id(String cuisine_id) {
        this.cuisine_id = cuisine_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRest_introduction() {
        return rest_introduction;
    }

    public void setRest_introduction(String rest_introduction) {
        this.rest_introduction = rest_introduction;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getAtmosphere() {
        return atmosphere;
    }

    public void setAtmosphere(String atmosphere) {
        this.atmosphere = atmosphere;
    }

    public String getRecommend_item() {
        return recommend_item;
    }

    public void setRecommend_item(String recommend_item) {
        this.recommend_item = recommend_item;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public String getRest_type() {
        return rest_type;
    }

    public void setRest_type(String rest_type) {
        this.rest_type = rest_type;
    }

    public String getComment_level() {
        return comment_level;
    }

    public void setComment_level(String comment_level) {
        this.comment_level = comment_level;
    }

    public String getFlavour() {
        return flavour;
    }

    public void setFlavour(String flavour) {
        this.flavour = flavour;
    }

    public String getSurrounding() {
        return surrounding;
    }

    public void setSurrounding(String surrounding) {
        this.surrounding = surrounding;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getPer_consumption() {
        return per_consumption;
    }

    public void setPer_consumption(String per_consumption) {
        this.per_consumption = per_consumption;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getMicro_portal() {
        return micro_portal;
    }

    public void setMicro_portal(String micro_portal) {
        this.micro_portal = micro_portal;
    }

    public String getCard_word() {
        return card_word;
    }

    public void setCard_word(String card_word) {
        this.card_word = card_word;
    }

    public String getCard_link() {
        return card_link;
    }

    public void setCard_link(String card_link) {
        this.card_link = card_link;
    }

    public String getCertificate_word() {
        return certificate_word;
    }

    public void setCertificate_word(String certificate_word) {
        this.certificate_word = certificate_word;
    }

    public String getCertificate_link() {
        return certificate_link;
    }

    public void setCertificate_link(String certificate_link) {
        this.certificate_link = certificate_link;
    }

    public String getPre_order_word() {
        return pre_order_word;
    }

    public void setPre_order_word(String pre_order_word) {
        this.pre_order_word = pre_order_word;
    }

    public String getPre_order_link() {
        return pre_order_link;
    }

    public void setPre_order_link(String pre_order_link) {
        this.pre_order_link = pre_order_link;
    }

    public String getGroup_buy_word() {
        return group_buy_word;
    }

    public void setGroup_buy_word(String group_buy_word) {
        this.group_buy_word = group_buy_word;
    }

    public String getGroup_buy_link() {
        return group_buy_link;
    }

    public void setGroup_buy_link(String group_buy_link) {
        this.group_buy_link = group_buy_link;
    }

    /**
     * uploadedfile is stored as given, with no path or URL handling.
     */
    public String getUploadedfile() {
        return uploadedfile;
    }

    public void setUploadedfile(String uploadedfile) {
        this.uploadedfile = uploadedfile;
    }

    
    
    public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getRoom_service() {
        return room_service;
    }

    public void setRoom_service(String room_service) {
        this.room_service = room_service;
    }

    
    
}
