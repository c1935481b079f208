// Stand-in for ShareSDK, which can't be had here: authorize keeps a new account and reports it, a share hands its parameters back as done.
package cn.sharesdk.framework;

import android.content.Context;

import java.security.SecureRandom;
import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private String text;
        private String imagePath;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    private static final SecureRandom random = new SecureRandom();

    private final String name;
    private final boolean tokenSecret;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context, String name, boolean tokenSecret) {
        this.name = name;
        this.tokenSecret = tokenSecret;
        this.db = new PlatformDb(context, name);
    }

    static Platform create(Context context, String name) {
        if (cn.sharesdk.facebook.Facebook.NAME.equals(name)) return new cn.sharesdk.facebook.Facebook(context);
        if (cn.sharesdk.twitter.Twitter.NAME.equals(name)) return new cn.sharesdk.twitter.Twitter(context);
        if (cn.sharesdk.tumblr.Tumblr.NAME.equals(name)) return new cn.sharesdk.tumblr.Tumblr(context);
        if (cn.sharesdk.google.GooglePlus.NAME.equals(name)) return new cn.sharesdk.google.GooglePlus(context);
        if (cn.sharesdk.pinterest.Pinterest.NAME.equals(name)) return new cn.sharesdk.pinterest.Pinterest(context);
        if (cn.sharesdk.instagram.Instagram.NAME.equals(name)) return new cn.sharesdk.instagram.Instagram(context);
        if (cn.sharesdk.whatsapp.WhatsApp.NAME.equals(name)) return new cn.sharesdk.whatsapp.WhatsApp(context);
        if (cn.sharesdk.line.Line.NAME.equals(name)) return new cn.sharesdk.line.Line(context);
        return null;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Signed in: an account with a token is kept. */
    public boolean isValid() {
        return db.getToken().length() > 0;
    }

    public void SSOSetting(boolean disabled) {
        // The flag is stored, but nothing in this stub reads it, so unlike ShareSDK, where
        // disabling SSO makes authorization go through the web page, it changes nothing.
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in: keeps a new account (user id and token) and reports it to the listener. */
    public void authorize() {
        signIn();
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, account());
        }
    }

    /** The signed-in user's profile (account null) or another's; signs in first when needed. */
    public void showUser(String account) {
        if (!isValid()) {
            signIn();
        }
        HashMap<String, Object> res = account();
        if (account != null) {
            res.put("id", account);
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** Shares the parameters as the account (signing in first when needed) and reports them back. */
    public void share(ShareParams params) {
        if (!isValid()) {
            signIn();
        }
        HashMap<String, Object> res = account();
        res.put("text", params.getText());
        if (params.getImagePath() != null) {
            res.put("imagePath", params.getImagePath());
        }
        if (listener != null) {
            // No request reaches any service here: unlike ShareSDK, which sends the content to the
            // platform, this stub only reports the parameters back as a completed share.
            listener.onComplete(this, ACTION_SHARE, res);
        }
    }

    private void signIn() {
        // Unlike ShareSDK, whose sign-in goes through the platform itself, this stub makes up a
        // numeric user id from 100000000 upward, a 40-hex-digit token and, when tokenSecret is
        // set, a token secret, and stores them locally.
        db.putAccount(String.valueOf(100000000L + (random.nextLong() & 0xffffffffL)), hex(20),
                tokenSecret ? hex(20) : "");
    }

    private HashMap<String, Object> account() {
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("token", db.getToken());
        return res;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
