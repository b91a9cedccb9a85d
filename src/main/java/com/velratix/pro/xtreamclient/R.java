package com.velratix.pro.xtreamclient;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int account_info = 2131361843;

    public static final int account_status = 2131361844;

    public static final int account_username = 2131361845;

    public static final int account_username_value = 2131361846;

    public static final int active_connections_value = 2131361881;

    public static final int active_connetions = 2131361882;

    public static final int cat_image_id = 2131361997;

    public static final int cat_name = 2131361998;

    public static final int editTextTextPersonName = 2131362096;

    public static final int expiry_date = 2131362170;

    public static final int expiry_date_value = 2131362171;

    public static final int frameLayout = 2131362206;

    public static final int guideline2 = 2131362221;

    public static final int max_connections = 2131362348;

    public static final int max_connections_value = 2131362349;

    public static final int password = 2131362488;

    public static final int password_value = 2131362490;

    public static final int start_date = 2131362624;

    public static final int start_date_value = 2131362625;

    public static final int status_value = 2131362632;

    public static final int textView = 2131362663;

    public static final int time_zone = 2131362689;

    public static final int time_zone_value = 2131362690;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131623964;

    public static final int adapter_category = 2131623965;

    public static final int fragment_xtream_login_detail = 2131624033;
  }

  public static final class style {
    private style() {}

    public static final int account_text_style = 2132083866;
  }
}
