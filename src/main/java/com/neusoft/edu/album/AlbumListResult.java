/*
 * Holds up to two album pages from one reply. fromJson builds each AlbumList only when its key is
 * present, so an absent section leaves that field null.
 */
package com.neusoft.edu.album;

import com.neusoft.edu.api.BaseModel;

import org.json.JSONObject;

/**
 * 相册信息列表集合，包含了好友的相册列表，以及自己的相册列表
 * 
 */
public final class AlbumListResult extends BaseModel {

	public AlbumList friendsAlbumList;
	public AlbumList myAlbumList;
	
	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);
		
		// "friendsAlbumList" is used first; "allAlbumList" fills the same field only when the
		// friends key is missing.
		if (jsonObject != null && jsonObject.has("friendsAlbumList")) {
			JSONObject jsonObj = jsonObject.optJSONObject("friendsAlbumList");
			friendsAlbumList = new AlbumList();
			friendsAlbumList.fromJson(jsonObj);
		} else if(jsonObject != null && jsonObject.has("allAlbumList")){
			JSONObject jsonObj = jsonObject.optJSONObject("allAlbumList");
			friendsAlbumList = new AlbumList();
			friendsAlbumList.fromJson(jsonObj);
		}
		
		if (jsonObject != null && jsonObject.has("myAlbumList")) {
			JSONObject jsonObj = jsonObject.optJSONObject("myAlbumList");
			myAlbumList = new AlbumList();
			myAlbumList.fromJson(jsonObj);
		}
	}
}
