/*
 * Holds the title, subtitle, image and url for a share card, with accessors generated by Lombok,
 * and has a static helper that adds the current user's id to a url as the "a" query parameter when
 * that user's spoke type is 2.
 */
package com.valmevo.app.model.entity.home;

import com.valmevo.app.HHApplication;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.support.util.StringUtil;

import lombok.Data;

@Data
public class ShareInfo {
    private String title;
    private String subTitle;
    private String img;
    private String url;

    /**
     * Input that StringUtil.isEmpty treats as empty comes back as an empty string. Otherwise "?"
     * picks the separator: for user id 7, "x?p=1" becomes "x?p=1&a=7" and "x" becomes "x?a=7".
     */
    public static String injectParams(String url){
        if(StringUtil.isEmpty(url)){
            url = "";
        }else{
            User user = HHApplication.getCurrentUser();
            if(user!=null){
                if(user.getSpokeType()==2) {
                    if(url.contains("?")) {
                        url = url + "&a=" + user.getUserId();
                    }else{
                        url = url + "?a=" + user.getUserId();
                    }
                }
            }
        }
        return url;
    }
}
