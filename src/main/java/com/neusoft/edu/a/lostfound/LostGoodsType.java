/*
 * Holds one goods type's name and id, read from LOST_GOODS_NAME and LOST_GOODS_ID in the element
 * that LostGoodsClassResponse passes in.
 */
package com.neusoft.edu.a.lostfound;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class LostGoodsType extends BaseModel {
	public String goodsName;	/* LOST_GOODS_NAME */
	public String goodsId;		/*LOST_GOODS_ID */

	@Override
	public void fromJson(JSONObject result) {
		super.fromJson(result);
		goodsName = JsonUtil.getString(result, "LOST_GOODS_NAME");
		goodsId = JsonUtil.getString(result, "LOST_GOODS_ID");
	}
}
