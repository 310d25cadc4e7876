/*
 * Holds the server address, the relative API paths that are appended to server_uri, the help-type
 * codes and the text encoding. HOST is read from the system property railway.host when the
 * interface is initialised, falling back to a fixed address. server_uri is built from HOST at that
 * same moment, so setting the property afterwards does not change either value.
 */
package com.raldara.railway;

public interface ConstantValue {
	public static final String HOST =System.getProperty("railway.host", "203.0.113.10");
	/**
	 * path
	 */
	public static final String server_uri = "http://" + HOST + "/tieluju/rw/api/";
	/**
	 * server_uri takes its port from HOST (the system property railway.host), not from this value;
	 * a HOST without a port means port 80.
	 */
	public static final String port="8080";
	//复制到前台不用加上"/"
	public static final String path_list_hotel="v2/hotel";
	/**
	 * List paths have no trailing slash, while the detail paths for the same resources further
	 * down end in "/".
	 */
	public static final String path_list_gymnasium="v2/stadium";
	/**
	 * The notice endpoint is shared; the lists differ only in the assType query value, which is 8
	 * here and 1 and 7 in the constants further down.
	 */
	public static final String path_list_gymnasium_activity="v2/notice/?assType=8";//各局体育场馆通知
	public static final String path_list_kuaikan="v2/kuaikan";
	public static final String path_list_union_activities="v2/union";
	public static final String path_list_paint = "v2/employproduction/painting";
	
	/**
	 * Each code is the same two letters as its constant's suffix.
	 */
	public static final String type_help_zc="zc";
	public static final String type_help_yy="yy";            
	public static final String type_help_lc="lc";        	 
	public static final String type_help_yf="yf";       
	/*
	 * 最新的通知
	 */
	public static final String path_new_notice = "v2/lastnotice";
	/*
	 * 通知
	 */
	public static final String path_list_notice = "v2/notice";
	public static final String path_detail_notice = "v2/notice/";
	/**
	 * These paths are ".do" actions rather than "v2/" resources, and they are appended to the same
	 * server_uri.
	 */
	public static final String path_list_help="assistList.do";
	public static final String path_detail_help="assistDetail.do";
	public static final String path_praise="updateLikeCount.do";
	public static final String path_modules_name="modulesName.do";
	public static final String path_detail_union_activities="v2/union/";
	public static final String path_detail_gymnasium="v2/stadium/";
	public static final String path_detail_hotel="v2/hotel/";
	public static final String path_detail_cultural_activity = "v2/notice/?assType=1"; //文艺场馆通知
	public static final String path_detail_cultural_palace = "v2/cultural/"; //文化宫
	public static final String path_detail_kuaikan_news = "v2/kuaikan/"; //快看快讲详情
	public static final String path_list_hotel_activity = "v2/notice/?assType=7"; //酒店活动通知
	public static final String path_detail_backbone_detail = "v2/talent/group/"; //骨干详情
	public static final String path_detail_backbone_team = "boneDetail.do";
		
	/*
	 * 常量
	 */
	public static final String ENCODING="UTF-8";
	
}
