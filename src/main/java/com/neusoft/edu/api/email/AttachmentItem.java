/*
 * Holds one attachment entry of a mail detail, filled by fromJson from the AFFIX_NAME,
 * AFFIX_OTHER_NAME and AFFIX_TYPE keys after the base model has read the same object.
 */
package com.neusoft.edu.api.email;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

/**
 * 邮件附件
 */
public final class AttachmentItem extends BaseModel {

	public String	affixName;
	public String	affixOtherName;
	public String	affixType;

	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);
		affixName = JsonUtil.getString(jsonObject, "AFFIX_NAME");
		affixOtherName = JsonUtil.getString(jsonObject, "AFFIX_OTHER_NAME");
		affixType = JsonUtil.getString(jsonObject, "AFFIX_TYPE");
	}
}
