package com.velratix.pro.ui.iptv.free;

import java.util.List;

/**
 * The free-source offer, one document of the "FreeIptvV02" collection (field names are the
 * document's): which locales it is for, what to do with its URLs and the message shown first.
 */
public class FreeInfos {

    private String language_id;
    private List<String> country_code_list;
    private boolean canDoAction;
    private FreeActionType freeActionType;
    private String default_url;
    private String default_title;
    private List<String> urlList;
    private String message;
    private String positiveButtonName;
    private String negativeButtonName;
    private long counter;

    public String getLanguage_id() {
        return language_id;
    }

    public boolean isCanDoAction() {
        return canDoAction;
    }

    public FreeActionType getFreeActionType() {
        return freeActionType;
    }

    public String getDefault_url() {
        return default_url;
    }

    public String getDefault_title() {
        return default_title;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveButtonName() {
        return positiveButtonName;
    }

    public String getNegativeButtonName() {
        return negativeButtonName;
    }
}
