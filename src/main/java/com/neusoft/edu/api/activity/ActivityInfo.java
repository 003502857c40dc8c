/*
 * Fills one activity from a JSON object: plain string fields from upper-case keys, three
 * timestamps formatted as text, a list of photo URLs and a comment list. The strings read through
 * JsonUtil and the comments field are written on every call. The times, photos and hasPhoto are
 * written only when their key is present, so a reused instance can keep earlier values for them.
 */
package com.neusoft.edu.api.activity;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.comment.CommentList;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityInfo extends BaseModel
{

    public ActivityInfo()
    {
        hasPhoto = false;
    }

    @Override
    public final void fromJson(JSONObject json)
    {
        super.fromJson(json);
        createTypeName = JsonUtil.getString(json, "EVENTS_CREATE_TYPE__NAME");
        place = JsonUtil.getString(json, "EVENTS_PLACE");
        attestation = JsonUtil.getString(json, "EVENTS_ATTESTATION");
        attentionPersonId = JsonUtil.getString(json, "ATTENTION_PERSON_ID");
        interestCount = JsonUtil.getString(json, "EVENTS_INTEREST_COUNT");
        unit = JsonUtil.getString(json, "EVENTS_UNIT");
        introduce = JsonUtil.getString(json, "EVENTS_INTRODUCE");
        assistType = JsonUtil.getString(json, "EVENTS_ASSIST_TYPE");
        photo160 = JsonUtil.getString(json, "EVENTS_PHOTO_160");
        resourceId = JsonUtil.getString(json, "RESOURCE_ID");
        lineType = JsonUtil.getString(json, "EVENTS_LINE_TYPE");
        localCount = JsonUtil.getString(json, "EVENTS_LOCAL_COUNT");
        userAccount = JsonUtil.getString(json, "USER_ACCOUNT");
        type = JsonUtil.getString(json, "EVENTS_TYPE");
        personType = JsonUtil.getString(json, "EVENTS_PERSON_TYPE");
        isPass = JsonUtil.getString(json, "IS_PASS");
        organizerId = JsonUtil.getString(json, "EVENTS_ORGANIGER_ID");
        joinCount = JsonUtil.getString(json, "EVENTS_JOIN_COUNT");
        username = JsonUtil.getString(json, "USERNAME");
        name = JsonUtil.getString(json, "EVENTS_NAME");
        if(json.optJSONObject("EVENTS_START_TIME") != null)
        {
            // Each timestamp is an object whose "time" holds epoch milliseconds. optLong gives 0
            // when "time" is missing, which formats as the epoch in the device's default time
            // zone, for example "1970-01-01 00:00:00" under UTC.
            Date date = new Date(Long.valueOf(json.optJSONObject("EVENTS_START_TIME").optLong("time")).longValue());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            startTime = sdf.format(date);
        }
        if(json.optJSONObject("EVENTS_CREATE_TIME") != null)
        {
            Date date = new Date(Long.valueOf(json.optJSONObject("EVENTS_CREATE_TIME").optLong("time")).longValue());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            createTime = sdf.format(date);
        }
        if(json.optJSONObject("EVENTS_END_TIME") != null)
        {
            Date date = new Date(Long.valueOf(json.optJSONObject("EVENTS_END_TIME").optLong("time")).longValue());
            // The end time is formatted without seconds, unlike the start and create times.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            endTime = sdf.format(date);
        }
        // hasPhoto depends only on the key being present, whatever its value; only the constructor
        // sets it to false.
        if(json.has("EVENTS_PHOTO"))
            hasPhoto = true;
        if(json.has("photoList"))
        {
            JSONArray photoArray = json.optJSONArray("photoList");
            List mutable = new ArrayList(photoArray.length());
            for(int i = 0; i < photoArray.length(); i++)
            {
                JSONObject photoJson = photoArray.optJSONObject(i);
                // optString gives "" for an entry without "PHOTO", so the list keeps one element
                // per array entry.
                mutable.add(photoJson.optString("PHOTO"));
            }

            // The list is wrapped read-only; on a new instance photos stays null when photoList is
            // absent.
            photos = Collections.unmodifiableList(mutable);
        }
        // comments is rebuilt on every call and set to null when commentList is absent, so callers
        // must check for null before use.
        comments = new CommentList();
        if(json.has("commentList"))
        {
            JSONArray cmtarray = json.optJSONArray("commentList");
            comments.parseComments(cmtarray);
        } else
        {
            comments = null;
        }
    }

    public List photos;
    public CommentList comments;
    public String createTypeName;
    public String place;
    public String attestation;
    public String attentionPersonId;
    public String interestCount;
    public String unit;
    public String introduce;
    public String assistType;
    public String photo160;
    public String resourceId;
    public String lineType;
    public String localCount;
    public String userAccount;
    public String type;
    public String personType;
    public String isPass;
    public String organizerId;
    public String joinCount;
    public String username;
    public String name;
    public String startTime;
    public String createTime;
    public String endTime;
    public boolean hasPhoto;
}
