/*
 * Splits a talk-list reply into two pages, all talks and the user's own talks, each decoded by
 * TalkPage.
 */
package com.neusoft.edu.social;

import com.neusoft.edu.api.BaseModel;

import org.json.JSONObject;

public final class TalkListGroup extends BaseModel {
    public TalkPage allTalkList;
    public TalkPage myTalkList;

    @Override
    public final void fromJson(final JSONObject json) {
        super.fromJson(json);

        // Each page is built only when its key exists; otherwise the field stays null, so callers
        // must check both before use.
        if (json != null && json.has("allTalkList")) {
            JSONObject all = json.optJSONObject("allTalkList");
            allTalkList = new TalkPage();
            allTalkList.fromJson(all);

        }
        if (json != null && json.has("myTalkList")) {
            JSONObject my = json.optJSONObject("myTalkList");
            myTalkList = new TalkPage();
            myTalkList.fromJson(my);
        }
    }
}
