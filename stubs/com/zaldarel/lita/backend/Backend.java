// Stand-in backend replacement (the app's own server can't be had): the state and the answer of each call, in memory.
package com.zaldarel.lita.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts with sessions, posts with their media files, comments, votes, follows, collections,
 * messages and settings. Lists run newest first and page by "maxtime": the items whose time is
 * below it ("0" or none: from the newest), "per" at a time (20 if not given); info.maxtime is the
 * time of the last item given and info.is_more tells whether older ones remain. The likers list
 * ("getLikeList") asked for no page (neither "maxtime" nor "per") gives every liker. Every time the
 * server hands out is distinct (milliseconds), so paging never skips or repeats an item. The
 * message list pages by whole seconds (the uptime it gives), so messages lie a second apart.
 * The essence list ("post") holds the posts voted up at least once; the newest list ("new") all.
 */
final class Backend {

    static final String SESSION_COOKIE = "LTSESSION";

    static final String CODE_OK = "100000";
    static final String CODE_BINDING_OK = "100011";
    static final String CODE_UNBINDING_OK = "100012";
    static final String CODE_FAILED = "100001";
    static final String CODE_NOT_LOGGED_IN = "100002";
    static final String CODE_NAME_TAKEN = "100003";
    static final String CODE_NO_ACCOUNT = "100004";
    static final String CODE_WRONG_PASSWORD = "100005";
    static final String CODE_NOT_FOUND = "100006";
    static final String CODE_NOT_ALLOWED = "100007";
    /** The third-party account is bound to someone else (the app then forgets that account). */
    static final String CODE_ACCOUNT_BOUND_ELSEWHERE = "100015";

    /** One request: its parameters, files and session; newSession is set when it logs in. */
    static final class Call {
        final Map<String, String> params;
        final Map<String, MultipartBody.Part> files;
        final String session;
        String newSession;

        Call(Map<String, String> params, Map<String, MultipartBody.Part> files, String session) {
            this.params = params;
            this.files = files;
            this.session = session;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    static final class User {
        String uid, username, nickname, password, email = "", telphone = "", gender = "0";
        String introduction = "", smallAvatar = "", bigAvatar = "", bgimg = "";
        long ctime;
        int settingUp = 1, settingCmt = 1;
        /** platform type -> third-party account */
        final Map<String, String> platforms = new LinkedHashMap<String, String>();
        /** uid -> time of following / being followed */
        final Map<String, Long> following = new LinkedHashMap<String, Long>();
        final Map<String, Long> followers = new LinkedHashMap<String, Long>();
        /** pid -> time of collecting */
        final Map<String, Long> collections = new LinkedHashMap<String, Long>();
        long fansSeen, feedSeen, messagesSeen;
    }

    static final class Post {
        String pid, uid, type, body, mediaUrl = "", image = "", previewImage = "", isGif = "0";
        String width = "", height = "", longitude = "", latitude = "";
        long mediaLength, ctime;
        boolean deleted;
        int commentCount, shareCount, playCount, forwardCount;
        /** uid -> "up" | "down", in voting order */
        final Map<String, String> votes = new LinkedHashMap<String, String>();
        final Map<String, Long> voteTimes = new HashMap<String, Long>();
    }

    static final class Comment {
        String cid, pid, uid, type, body = "", mediaUrl = "", mediaLength = "", precid;
        long ctime;
        final Map<String, String> votes = new LinkedHashMap<String, String>();
    }

    static final class Forward {
        String fid, pid, uid, body;
        long ctime;
    }

    static final class Message {
        String toUid, fromUid, type, pid, cid, precid;
        int count = 1;
        long time;
    }

    static final class Report {
        String uid, pid, kind, content;
        long time;
    }

    private final String baseUrl;
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, Post> posts = new LinkedHashMap<String, Post>();
    private final Map<String, Comment> comments = new LinkedHashMap<String, Comment>();
    private final List<Forward> forwards = new ArrayList<Forward>();
    private final List<Message> messages = new ArrayList<Message>();
    private final List<Report> reports = new ArrayList<Report>();
    private final Map<String, MultipartBody.Part> files = new HashMap<String, MultipartBody.Part>();
    /** push token -> the parameters it came with; push ids the app reported opening */
    private final Map<String, Map<String, String>> pushTokens = new LinkedHashMap<String, Map<String, String>>();
    private final List<String> openedPushes = new ArrayList<String>();
    private long lastTime;
    private int nextUid = 10001, nextPid = 1, nextCid = 1, nextFile = 1;

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    synchronized MultipartBody.Part file(String name) {
        return files.get(name);
    }

    /** The answer to the call NAME, or null when no such call exists. */
    synchronized Map<String, Object> handle(String name, Call c) {
        User me = c.session == null ? null : users.get(sessions.get(c.session));
        switch (name) {
            // accounts
            case "register": return register(c);
            case "login": return login(c);
            case "logout": sessions.remove(c.session); return ok(null);
            case "findPassword": return findPassword(c);
            case "sendWithDefaultEndpoint": return thirdPartyLogin(c);
            case "sendWithMethod": return me == null ? notLoggedIn() : bind(me, c);
            case "sendAlternate": return me == null ? notLoggedIn() : unbind(me, c);
            case "fetchPersonalDetail": return personalDetail(me, c);
            case "sendEndpointN": return me == null ? notLoggedIn() : updateProfile(me, c);
            case "sendFiles": return me == null ? notLoggedIn() : uploadAvatar(me, c);
            case "uploadBackgroundImage": return me == null ? notLoggedIn() : uploadBackground(me, c);
            case "sendEndpointH": return me == null ? notLoggedIn() : settings(me);
            case "sendEndpointI": return me == null ? notLoggedIn() : updateSettings(me, c);
            // posts
            // Collecting and publishing share this path: collecting sends "action".
            case "post": return me == null ? notLoggedIn()
                    : c.params.containsKey("action") ? collect(me, c) : publish(me, c);
            case "requestPostList": return postList(c);
            case "requestDynamicList": return me == null ? notLoggedIn() : feed(me, c);
            case "getPostList": return userPosts(me, c);
            case "getCommentList": return userComments(me, c);
            case "requestPostDetail": return postDetail(c);
            case "follow": return me == null ? notLoggedIn() : deletePost(me, c);
            // The app's repost-with-comment call: pid and the comment as "content".
            case "reportPost": return me == null ? notLoggedIn() : forward(me, c);
            case "postKind": return report(me, c.get("id"), c.get("kind"), "");
            case "postPidType": return visit(c);
            case "updateStatus": return me == null ? notLoggedIn() : vote(me, c);
            // comments
            case "commentPost": return me == null ? notLoggedIn() : comment(me, c);
            case "requestCommentList": return commentList(c);
            case "getLikeList": return likeList(c);
            // follows
            case "followUser": return me == null ? notLoggedIn() : follow(me, c, true);
            case "followUser/cancel": return me == null ? notLoggedIn() : follow(me, c, false);
            case "getAllFollowUids": return me == null ? notLoggedIn() : allFollowUids(me);
            case "getFollowingList": return followList(me, c, true);
            case "getFollowerList": return followList(me, c, false);
            // collections
            case "get": return me == null ? notLoggedIn() : collectionList(me, c);
            case "getAll": return me == null ? notLoggedIn() : allCollectionPids(me);
            // message center
            case "requestNewMsgPrompt": return me == null ? notLoggedIn() : polling(me);
            case "getMessageList": return me == null ? notLoggedIn() : messageList(me, c);
            // push; ping tells LitaServer.start that this port already runs the server
            case "ping": return ok(null);
            case "push/collect/uinfo": return pushToken(c);
            case "push/callback": openedPushes.add(c.get("pushid")); return ok(null);
            default: return null;
        }
    }

    // ---- accounts ----

    private Map<String, Object> register(Call c) {
        String username = c.get("username").trim();
        String nickname = c.get("nickname").trim();
        String password = c.get("password");
        if (username.isEmpty() || nickname.isEmpty() || password.isEmpty()) {
            return fail(CODE_FAILED, "Account, nickname and password are needed");
        }
        if (byUsername(username) != null) {
            return fail(CODE_NAME_TAKEN, "This account is already registered");
        }
        if (byNickname(nickname) != null) {
            return fail(CODE_NAME_TAKEN, "This nickname is already taken");
        }
        User u = newUser(username, nickname, password);
        if ("3".equals(c.get("type")) || username.contains("@")) {
            u.email = username;
        } else {
            u.telphone = username;
        }
        return uidAnswer(u, c);
    }

    private Map<String, Object> login(Call c) {
        User u = byUsername(c.get("login_name").trim());
        if (u == null) {
            return fail(CODE_NO_ACCOUNT, "No account of this name");
        }
        if (u.password == null || !u.password.equals(c.get("password"))) {
            return fail(CODE_WRONG_PASSWORD, "Wrong password");
        }
        return uidAnswer(u, c);
    }

    private Map<String, Object> findPassword(Call c) {
        User u = byUsername(c.get("login_name").trim());
        if (u == null) {
            return fail(CODE_NO_ACCOUNT, "No account of this name");
        }
        return ok(null, "A link to reset the password was sent to " + u.username);
    }

    private Map<String, Object> thirdPartyLogin(Call c) {
        String platform = c.get("type");
        String account = c.get("account");
        if (platform.isEmpty() || account.isEmpty() || c.get("token").isEmpty()) {
            return fail(CODE_FAILED, "Sign-in with this account failed");
        }
        User u = byPlatform(platform, account);
        if (u == null) {
            u = newUser(platform + ":" + account, "user" + nextUid, null);
            u.platforms.put(platform, account);
        }
        return uidAnswer(u, c);
    }

    private Map<String, Object> bind(User me, Call c) {
        String platform = c.get("type");
        String account = c.get("account");
        User owner = byPlatform(platform, account);
        if (owner != null && owner != me) {
            return fail(CODE_ACCOUNT_BOUND_ELSEWHERE, "This account is bound to another user");
        }
        me.platforms.put(platform, account);
        return answer(CODE_BINDING_OK, "Bound", null);
    }

    private Map<String, Object> unbind(User me, Call c) {
        if (me.platforms.remove(c.get("type")) == null) {
            return fail(CODE_FAILED, "This account is not bound");
        }
        return answer(CODE_UNBINDING_OK, "Unbound", null);
    }

    private Map<String, Object> personalDetail(User me, Call c) {
        String visiting = c.get("visiting");
        User u = visiting.isEmpty() ? me : users.get(visiting);
        if (u == null) {
            return visiting.isEmpty() ? notLoggedIn() : fail(CODE_NOT_FOUND, "No such user");
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("uid", u.uid);
        d.put("user_name", u.nickname);
        d.put("ctime", String.valueOf(u.ctime));
        d.put("email", u.email);
        d.put("telphone", u.telphone);
        d.put("gender", u.gender);
        d.put("small_avatar", u.smallAvatar);
        d.put("big_avatar", u.bigAvatar);
        d.put("introduction", u.introduction);
        d.put("profile_bgimg", u.bgimg);
        int topics = 0;
        for (Post p : posts.values()) {
            if (!p.deleted && p.uid.equals(u.uid)) {
                topics++;
            }
        }
        int commentCount = 0;
        for (Comment cm : comments.values()) {
            if (cm.uid.equals(u.uid) && !posts.get(cm.pid).deleted) {
                commentCount++;
            }
        }
        int forwardCount = 0;
        for (Forward f : forwards) {
            if (f.uid.equals(u.uid) && !posts.get(f.pid).deleted) {
                forwardCount++;
            }
        }
        d.put("fans_count", String.valueOf(u.followers.size()));
        d.put("follow_count", String.valueOf(u.following.size()));
        d.put("topic_count", String.valueOf(topics));
        d.put("comment_count", String.valueOf(commentCount));
        d.put("post_count", String.valueOf(topics + forwardCount));
        d.put("forward_count", String.valueOf(forwardCount));
        d.put("is_follow", String.valueOf(me != null && me.following.containsKey(u.uid)));
        List<String> platforms = new ArrayList<String>();
        for (String type : u.platforms.keySet()) {   // the bound platforms by the names the app reads
            platforms.add("11".equals(type) ? "Facebook" : "12".equals(type) ? "Twitter" : type);
        }
        d.put("platform", join(platforms));
        return ok(d);
    }

    /** The profile edit (nickname, gender, introduction) and, after registering, phone or email. */
    private Map<String, Object> updateProfile(User me, Call c) {
        String nickname = c.get("nickname").trim();
        if (!nickname.isEmpty()) {
            User other = byNickname(nickname);
            if (other != null && other != me) {
                return fail(CODE_NAME_TAKEN, "This nickname is already taken");
            }
            me.nickname = nickname;
        }
        if (c.params.containsKey("phone")) {
            me.telphone = c.get("phone");
        }
        if (c.params.containsKey("email")) {
            me.email = c.get("email");
        }
        if (c.params.containsKey("gender")) {
            me.gender = c.get("gender");
        }
        if (c.params.containsKey("introduction")) {
            me.introduction = c.get("introduction");
        }
        return ok(me.nickname, "Saved");
    }

    private Map<String, Object> uploadAvatar(User me, Call c) {
        String url = store(c.files.get("avatar"));
        if (url == null) {
            return fail(CODE_FAILED, "No image was sent");
        }
        me.smallAvatar = url;
        me.bigAvatar = url;
        return ok(imgPath(url));
    }

    private Map<String, Object> uploadBackground(User me, Call c) {
        String url = store(c.files.get("bgimg"));
        if (url == null) {
            return fail(CODE_FAILED, "No image was sent");
        }
        me.bgimg = url;
        return ok(imgPath(url));
    }

    private Map<String, Object> settings(User me) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("up", me.settingUp);
        d.put("cmt", me.settingCmt);
        return ok(d);
    }

    private Map<String, Object> updateSettings(User me, Call c) {
        if (c.params.containsKey("up")) {
            me.settingUp = "1".equals(c.get("up")) ? 1 : 0;
        }
        if (c.params.containsKey("cmt")) {
            me.settingCmt = "1".equals(c.get("cmt")) ? 1 : 0;
        }
        return ok(null);
    }

    // ---- posts ----

    private Map<String, Object> publish(User me, Call c) {
        String type = c.get("type");
        if (!type.equals("10") && !type.equals("20") && !type.equals("30") && !type.equals("40")) {
            return fail(CODE_FAILED, "Unknown post type");
        }
        String media = store(c.files.get("media"));
        if (!type.equals("20") && media == null) {
            return fail(CODE_FAILED, "The post's media file is missing");
        }
        if (type.equals("20") && c.get("body").trim().isEmpty()) {
            return fail(CODE_FAILED, "The post is empty");
        }
        Post p = new Post();
        p.pid = String.valueOf(nextPid++);
        p.uid = me.uid;
        p.type = type;
        p.body = c.get("body");
        p.ctime = now();
        p.longitude = c.get("longitude");
        p.latitude = c.get("latitude");
        String image = store(c.files.get("image"));
        if (media != null) {
            p.mediaUrl = media;
        }
        if (type.equals("10")) {
            p.isGif = image != null ? "1" : "0";
            p.image = image != null ? image : media;
        } else if (image != null) {
            p.image = image;
            p.previewImage = image;
        }
        String[] size = c.get("size").split(":");
        if (size.length == 2) {
            p.width = size[0].trim();
            p.height = size[1].trim();
        }
        try {
            p.mediaLength = (long) Double.parseDouble(c.get("media_length"));
        } catch (NumberFormatException e) {
            p.mediaLength = 0;
        }
        posts.put(p.pid, p);
        return ok(postItem(p), "Posted");
    }

    private Map<String, Object> postList(Call c) {
        boolean essence = !"new".equals(c.get("topic"));
        String type = c.get("type");
        List<Post> list = new ArrayList<Post>();
        for (Post p : posts.values()) {
            if (p.deleted || (!type.isEmpty() && !type.equals("0") && !type.equals(p.type))) {
                continue;
            }
            if (essence && upCount(p.votes) == 0) {
                continue;
            }
            list.add(p);
        }
        Collections.sort(list, NEWEST_POST);
        List<Object> out = new ArrayList<Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (Post p : page(list, c, POST_TIME, info)) {
            out.add(postItem(p));
        }
        return ok(listInfo(out, info));
    }

    /** The posts and forwards of the people I follow, newest first. */
    private Map<String, Object> feed(User me, Call c) {
        List<Object> events = new ArrayList<Object>();
        for (Post p : posts.values()) {
            if (!p.deleted && me.following.containsKey(p.uid)) {
                events.add(p);
            }
        }
        for (Forward f : forwards) {
            if (!posts.get(f.pid).deleted && me.following.containsKey(f.uid)) {
                events.add(f);
            }
        }
        if (maxtime(c) == Long.MAX_VALUE) {
            me.feedSeen = now();
        }
        return ok(postsAndForwards(events, c));
    }

    private Map<String, Object> userPosts(User me, Call c) {
        User u = visited(me, c);
        if (u == null) {
            return fail(CODE_NOT_FOUND, "No such user");
        }
        List<Object> events = new ArrayList<Object>();
        for (Post p : posts.values()) {
            if (!p.deleted && p.uid.equals(u.uid)) {
                events.add(p);
            }
        }
        for (Forward f : forwards) {
            if (!posts.get(f.pid).deleted && f.uid.equals(u.uid)) {
                events.add(f);
            }
        }
        return ok(postsAndForwards(events, c));
    }

    private Map<String, Object> postsAndForwards(List<Object> events, Call c) {
        Collections.sort(events, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(EVENT_TIME.of(b), EVENT_TIME.of(a));
            }
        });
        List<Object> out = new ArrayList<Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (Object e : page(events, c, EVENT_TIME, info)) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            if (e instanceof Post) {
                item.put("is_forward", "0");
                item.put("topic", postItem((Post) e));
            } else {
                Forward f = (Forward) e;
                Map<String, Object> fw = new LinkedHashMap<String, Object>();
                fw.put("ctime", String.valueOf(f.ctime));
                fw.put("pid", f.pid);
                fw.put("body", f.body);
                fw.put("fid", f.fid);
                Map<String, Object> pfi = new LinkedHashMap<String, Object>();
                pfi.put("forward", fw);
                pfi.put("topic", postItem(posts.get(f.pid)));
                pfi.put("user", user(users.get(f.uid)));
                item.put("is_forward", "1");
                item.put("forward", pfi);
            }
            out.add(item);
        }
        return listInfo(out, info);
    }

    /** A user's comments, each with the post it is on. */
    private Map<String, Object> userComments(User me, Call c) {
        User u = visited(me, c);
        if (u == null) {
            return fail(CODE_NOT_FOUND, "No such user");
        }
        List<Comment> list = new ArrayList<Comment>();
        for (Comment cm : comments.values()) {
            if (cm.uid.equals(u.uid) && !posts.get(cm.pid).deleted) {
                list.add(cm);
            }
        }
        Collections.sort(list, NEWEST_COMMENT);
        List<Object> out = new ArrayList<Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (Comment cm : page(list, c, COMMENT_TIME, info)) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            List<Object> one = new ArrayList<Object>();
            one.add(commentItem(cm));
            item.put("comment", one);
            item.put("topic", postItem(posts.get(cm.pid)));
            out.add(item);
        }
        return ok(listInfo(out, info));
    }

    private Map<String, Object> postDetail(Call c) {
        Post p = posts.get(c.get("pid"));
        if (p == null || p.deleted) {
            return fail(CODE_NOT_FOUND, "This post was deleted");
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("topic", postItem(p));
        d.put("like", likes(p, c));
        d.put("comment", comments(p, c));
        return ok(d);
    }

    private Map<String, Object> commentList(Call c) {
        Post p = posts.get(c.get("pid"));
        if (p == null || p.deleted) {
            return fail(CODE_NOT_FOUND, "This post was deleted");
        }
        return ok(comments(p, c));
    }

    private Map<String, Object> likeList(Call c) {
        Post p = posts.get(c.get("pid"));
        if (p == null || p.deleted) {
            return fail(CODE_NOT_FOUND, "This post was deleted");
        }
        if (c.get("per").isEmpty() && c.get("maxtime").isEmpty()) {   // a call that asks for no page: every liker
            c.params.put("per", String.valueOf(Integer.MAX_VALUE));
        }
        return ok(likes(p, c));
    }

    private Map<String, Object> comments(Post p, Call c) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment cm : comments.values()) {
            if (cm.pid.equals(p.pid)) {
                list.add(cm);
            }
        }
        Collections.sort(list, NEWEST_COMMENT);
        List<Object> out = new ArrayList<Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (Comment cm : page(list, c, COMMENT_TIME, info)) {
            out.add(commentItem(cm));
        }
        Map<String, Object> d = listInfo(out, info);
        d.put("hotlist", new ArrayList<Object>());
        return d;
    }

    /** The users who voted the post up, latest first; paged by the time of their vote. */
    private Map<String, Object> likes(final Post p, Call c) {
        List<String> uids = new ArrayList<String>();
        for (Map.Entry<String, String> v : p.votes.entrySet()) {
            if ("up".equals(v.getValue())) {
                uids.add(v.getKey());
            }
        }
        final Timed<String> voteTime = new Timed<String>() {
            @Override
            public long of(String uid) {
                return p.voteTimes.get(uid);
            }
        };
        Collections.sort(uids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(voteTime.of(b), voteTime.of(a));
            }
        });
        List<Object> out = new ArrayList<Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (String uid : page(uids, c, voteTime, info)) {
            out.add(user(users.get(uid)));
        }
        return listInfo(out, info);
    }

    /**
     * Deleting one's own post (the app calls it "follow" with the pid), or one's own forward when
     * the id is a forward's own (forwards take their ids from the posts' sequence).
     */
    private Map<String, Object> deletePost(User me, Call c) {
        for (Forward f : forwards) {
            if (f.fid.equals(c.get("pid"))) {
                if (!f.uid.equals(me.uid)) {
                    return fail(CODE_NOT_ALLOWED, "Only the forwarder can delete a forward");
                }
                forwards.remove(f);
                posts.get(f.pid).forwardCount--;
                return ok(null, "Deleted");
            }
        }
        Post p = posts.get(c.get("pid"));
        if (p == null || p.deleted) {
            return fail(CODE_NOT_FOUND, "This post was deleted");
        }
        if (!p.uid.equals(me.uid)) {
            return fail(CODE_NOT_ALLOWED, "Only the author can delete a post");
        }
        p.deleted = true;
        return ok(null, "Deleted");
    }

    private Map<String, Object> forward(User me, Call c) {
        Post p = posts.get(c.get("pid"));
        if (p == null || p.deleted) {
            return fail(CODE_NOT_FOUND, "This post was deleted");
        }
        Forward f = new Forward();
        f.fid = String.valueOf(nextPid++);
        f.pid = p.pid;
        f.uid = me.uid;
        f.body = c.get("content");
        f.ctime = now();
        forwards.add(f);
        p.forwardCount++;
        return ok(null, "Forwarded");
    }

    private Map<String, Object> report(User me, String pid, String kind, String content) {
        Post p = posts.get(pid);
        if (p == null) {
            return fail(CODE_NOT_FOUND, "No such post");
        }
        Report r = new Report();
        r.uid = me == null ? "" : me.uid;
        r.pid = pid;
        r.kind = kind;
        r.content = content;
        r.time = now();
        reports.add(r);
        return ok(null, "Thank you, the post was reported");
    }

    /** Counts a play (type 0), a replay (1) or a share (2). */
    private Map<String, Object> visit(Call c) {
        Post p = posts.get(c.get("pid"));
        if (p == null) {
            return fail(CODE_NOT_FOUND, "No such post");
        }
        if ("2".equals(c.get("type"))) {
            p.shareCount++;
        } else {
            p.playCount++;
        }
        return ok(null);
    }

    /** Votes "up" or "down" on a post (type 1) or a comment (type 2); a vote replaces the last. */
    private Map<String, Object> vote(User me, Call c) {
        String id = c.get("id");
        String status = c.get("status");
        if (!status.equals("up") && !status.equals("down")) {
            return fail(CODE_FAILED, "Unknown vote");
        }
        if ("2".equals(c.get("type"))) {
            Comment cm = comments.get(id);
            if (cm == null) {
                return fail(CODE_NOT_FOUND, "No such comment");
            }
            String before = cm.votes.put(me.uid, status);
            if (status.equals("up") && !"up".equals(before) && !cm.uid.equals(me.uid)) {
                message(cm.uid, me.uid, "1", cm.pid, cm.cid, null, true);
            }
            return ok(null);
        }
        Post p = posts.get(id);
        if (p == null || p.deleted) {
            return fail(CODE_NOT_FOUND, "This post was deleted");
        }
        String before = p.votes.remove(me.uid);
        p.votes.put(me.uid, status);
        p.voteTimes.put(me.uid, now());
        if (status.equals("up") && !"up".equals(before) && !p.uid.equals(me.uid)) {
            message(p.uid, me.uid, "1", p.pid, null, null, true);
        }
        return ok(null);
    }

    // ---- comments ----

    /** A text (type 1, content) or voice (type 2, file voice, media_length) comment; precid replies. */
    private Map<String, Object> comment(User me, Call c) {
        Post p = posts.get(c.get("pid"));
        if (p == null || p.deleted) {
            return fail(CODE_NOT_FOUND, "This post was deleted");
        }
        Comment cm = new Comment();
        cm.type = "2".equals(c.get("type")) ? "2" : "1";
        if (cm.type.equals("2")) {
            String voice = store(c.files.get("voice"));
            if (voice == null) {
                return fail(CODE_FAILED, "The voice file is missing");
            }
            cm.mediaUrl = voice;
            cm.mediaLength = c.get("media_length");
        } else {
            cm.body = c.get("content");
            if (cm.body.trim().isEmpty()) {
                return fail(CODE_FAILED, "The comment is empty");
            }
        }
        Comment replied = null;
        if (!c.get("precid").isEmpty()) {
            replied = comments.get(c.get("precid"));
            if (replied == null || !replied.pid.equals(p.pid)) {
                return fail(CODE_NOT_FOUND, "The comment replied to is gone");
            }
            cm.precid = replied.cid;
        }
        cm.cid = String.valueOf(nextCid++);
        cm.pid = p.pid;
        cm.uid = me.uid;
        cm.ctime = now();
        comments.put(cm.cid, cm);
        p.commentCount++;
        if (replied != null && !replied.uid.equals(me.uid)) {
            message(replied.uid, me.uid, "4", p.pid, cm.cid, replied.cid, false);
        }
        if (!p.uid.equals(me.uid) && (replied == null || !replied.uid.equals(p.uid))) {
            message(p.uid, me.uid, "2", p.pid, cm.cid, cm.precid, false);
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("cid", cm.cid);
        return ok(d, "Commented");
    }

    // ---- follows ----

    private Map<String, Object> follow(User me, Call c, boolean on) {
        User u = users.get(c.get("visiting"));
        if (u == null) {
            return fail(CODE_NOT_FOUND, "No such user");
        }
        if (u == me) {
            return fail(CODE_NOT_ALLOWED, "You can't follow yourself");
        }
        if (on) {
            if (!me.following.containsKey(u.uid)) {
                long t = now();
                me.following.put(u.uid, t);
                u.followers.put(me.uid, t);
            }
        } else {
            me.following.remove(u.uid);
            u.followers.remove(me.uid);
        }
        return ok(null);
    }

    private Map<String, Object> allFollowUids(User me) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("uids", new ArrayList<String>(me.following.keySet()));
        return ok(d);
    }

    private Map<String, Object> followList(User me, Call c, boolean following) {
        User u = visited(me, c);
        if (u == null) {
            return fail(CODE_NOT_FOUND, "No such user");
        }
        final Map<String, Long> times = following ? u.following : u.followers;
        List<String> uids = new ArrayList<String>(times.keySet());
        Collections.reverse(uids);
        Timed<String> time = new Timed<String>() {
            @Override
            public long of(String uid) {
                return times.get(uid);
            }
        };
        if (!following && u == me && maxtime(c) == Long.MAX_VALUE) {
            me.fansSeen = now();
        }
        List<Object> out = new ArrayList<Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (String uid : page(uids, c, time, info)) {
            User f = users.get(uid);
            Map<String, Object> item = user(f);
            item.put("introduction", f.introduction);
            item.put("ctime", String.valueOf(times.get(uid)));
            item.put("is_follow", me != null && me.following.containsKey(uid) ? "1" : "0");
            out.add(item);
        }
        return ok(listInfo(out, info));
    }

    // ---- collections ----

    private Map<String, Object> collect(User me, Call c) {
        Post p = posts.get(c.get("pid"));
        if (p == null) {
            return fail(CODE_NOT_FOUND, "No such post");
        }
        if ("1".equals(c.get("action"))) {
            if (p.deleted) {
                return fail(CODE_NOT_FOUND, "This post was deleted");
            }
            if (!me.collections.containsKey(p.pid)) {
                me.collections.put(p.pid, now());
            }
            return ok(null, "Collected");
        }
        me.collections.remove(p.pid);
        return ok(null, "Removed from the collection");
    }

    private Map<String, Object> collectionList(final User me, Call c) {
        List<String> pids = new ArrayList<String>();
        for (String pid : me.collections.keySet()) {
            if (!posts.get(pid).deleted) {
                pids.add(pid);
            }
        }
        Collections.reverse(pids);
        Timed<String> time = new Timed<String>() {
            @Override
            public long of(String pid) {
                return me.collections.get(pid);
            }
        };
        List<Object> out = new ArrayList<Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (String pid : page(pids, c, time, info)) {
            out.add(postItem(posts.get(pid)));
        }
        return ok(listInfo(out, info));
    }

    private Map<String, Object> allCollectionPids(User me) {
        List<String> pids = new ArrayList<String>();
        for (String pid : me.collections.keySet()) {
            if (!posts.get(pid).deleted) {
                pids.add(pid);
            }
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("pids", pids);
        return ok(d);
    }

    // ---- message center ----

    /**
     * A message to toUid. Types as the message center shows them: 1 a vote up on the user's post
     * (or comment), 2 a comment on the user's post, 4 a reply to the user's comment. Votes up on
     * the same thing gather in one message, whose count grows.
     */
    private void message(String toUid, String fromUid, String type, String pid, String cid,
                         String precid, boolean gather) {
        User to = users.get(toUid);
        if (gather) {
            for (Message m : messages) {
                if (m.toUid.equals(toUid) && m.type.equals(type) && m.pid.equals(pid)
                        && (cid == null ? m.cid == null : cid.equals(m.cid))) {
                    messages.remove(m);
                    m.count++;
                    m.fromUid = fromUid;
                    m.time = messageTime();
                    messages.add(m);
                    return;
                }
            }
        }
        // The notice settings: up=0 stops vote messages, cmt=0 comment and reply messages.
        if (to == null || ("1".equals(type) ? to.settingUp == 0 : to.settingCmt == 0)) {
            return;
        }
        Message m = new Message();
        m.toUid = toUid;
        m.fromUid = fromUid;
        m.type = type;
        m.pid = pid;
        m.cid = cid;
        m.precid = precid;
        m.time = messageTime();
        messages.add(m);
    }

    private Map<String, Object> polling(User me) {
        int count = 0;
        Message latest = null;
        for (Message m : messages) {
            if (m.toUid.equals(me.uid) && m.time > me.messagesSeen && !posts.get(m.pid).deleted) {
                count++;
                latest = m;
            }
        }
        Map<String, Object> msg = new LinkedHashMap<String, Object>();
        msg.put("count", count);
        if (latest != null) {
            User from = users.get(latest.fromUid);
            msg.put("avatar", from.smallAvatar);
            msg.put("gender", from.gender);
        }
        int fans = 0;
        for (Long t : me.followers.values()) {
            if (t > me.fansSeen) {
                fans++;
            }
        }
        int feed = 0;
        for (Post p : posts.values()) {
            if (!p.deleted && p.ctime > me.feedSeen && me.following.containsKey(p.uid)) {
                feed++;
            }
        }
        for (Forward f : forwards) {
            if (f.ctime > me.feedSeen && me.following.containsKey(f.uid) && !posts.get(f.pid).deleted) {
                feed++;
            }
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("msg", msg);
        d.put("fans_count", fans);
        d.put("feed_count", feed);
        return ok(d);
    }

    private Map<String, Object> messageList(User me, Call c) {
        List<Message> list = new ArrayList<Message>();
        for (Message m : messages) {
            if (m.toUid.equals(me.uid) && !posts.get(m.pid).deleted) {
                list.add(m);
            }
        }
        Collections.reverse(list);
        Timed<Message> time = new Timed<Message>() {
            @Override
            public long of(Message m) {
                return m.time / 1000;
            }
        };
        if (maxtime(c) == Long.MAX_VALUE) {
            me.messagesSeen = now();
        }
        List<Object> out = new ArrayList<Object>();
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        for (Message m : page(list, c, time, info)) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("type", m.type);
            item.put("uptime", String.valueOf(m.time / 1000));
            item.put("count", String.valueOf(m.count));
            item.put("user", user(users.get(m.fromUid)));
            item.put("topic", topic(posts.get(m.pid)));
            if (m.cid != null) {
                item.put("comment", commentBody(comments.get(m.cid)));
            }
            if (m.precid != null) {
                item.put("precomment", commentBody(comments.get(m.precid)));
            }
            out.add(item);
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("list", out);
        info.put("upgrade_text", "");
        info.put("upgrade_url", "");
        d.put("info", info);
        return ok(d);
    }

    private Map<String, Object> pushToken(Call c) {
        String token = c.get("token");
        if (token.isEmpty()) {
            return fail(CODE_FAILED, "No token");
        }
        pushTokens.put(token, new LinkedHashMap<String, String>(c.params));
        return ok(null);
    }

    // ---- JSON shapes ----

    private Map<String, Object> user(User u) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("uid", u.uid);
        m.put("user_name", u.nickname);
        m.put("gender", u.gender);
        m.put("small_avatar", u.smallAvatar);
        m.put("big_avatar", u.bigAvatar);
        return m;
    }

    private Map<String, Object> topic(Post p) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("pid", p.pid);
        m.put("body", p.body);
        m.put("type", p.type);
        m.put("ctime", String.valueOf(p.ctime));
        m.put("width", p.width);
        m.put("height", p.height);
        m.put("image", p.image);
        m.put("preview_image", p.previewImage);
        m.put("is_gif", p.isGif);
        m.put("media_url", p.mediaUrl);
        m.put("media_length", p.mediaLength);
        // The post's link, which shares carry: its detail as this server serves it.
        m.put("land", baseUrl + "/api/requestPostDetail?pid=" + p.pid);
        if (p.deleted) {
            m.put("is_delete", "1");
        }
        return m;
    }

    private Map<String, Object> postItem(Post p) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("topic", topic(p));
        m.put("user", user(users.get(p.uid)));
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("up_count", upCount(p.votes));
        a.put("down_count", p.votes.size() - upCount(p.votes));
        a.put("comment_count", p.commentCount);
        a.put("share_count", p.shareCount);
        a.put("forward_count", p.forwardCount);
        a.put("play_count", p.playCount);
        m.put("active_count", a);
        return m;
    }

    private Map<String, Object> commentBody(Comment cm) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("cid", cm.cid);
        m.put("body", cm.body);
        m.put("ctime", String.valueOf(cm.ctime));
        m.put("type", cm.type);
        m.put("media_url", cm.mediaUrl);
        m.put("media_length", cm.mediaLength);
        return m;
    }

    private Map<String, Object> commentContent(Comment cm) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("user", user(users.get(cm.uid)));
        m.put("comment", commentBody(cm));
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("up_count", upCount(cm.votes));
        a.put("down_count", cm.votes.size() - upCount(cm.votes));
        m.put("active_count", a);
        return m;
    }

    private Map<String, Object> commentItem(Comment cm) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("comment", commentContent(cm));
        if (cm.precid != null) {
            m.put("preinfo", commentContent(comments.get(cm.precid)));
        }
        return m;
    }

    private static Map<String, Object> listInfo(List<Object> list, Map<String, Object> info) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("list", list);
        d.put("info", info);
        return d;
    }

    private static Map<String, Object> imgPath(String url) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("img_path", url);
        return d;
    }

    private static Map<String, Object> answer(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return answer(CODE_OK, "", data);
    }

    private static Map<String, Object> ok(Object data, String msg) {
        return answer(CODE_OK, msg, data);
    }

    private static Map<String, Object> fail(String code, String msg) {
        return answer(code, msg, null);
    }

    private static Map<String, Object> notLoggedIn() {
        return fail(CODE_NOT_LOGGED_IN, "Please log in first");
    }

    // ---- helpers ----

    interface Timed<T> {
        long of(T item);
    }

    private static final Timed<Post> POST_TIME = new Timed<Post>() {
        @Override
        public long of(Post p) {
            return p.ctime;
        }
    };

    private static final Timed<Comment> COMMENT_TIME = new Timed<Comment>() {
        @Override
        public long of(Comment c) {
            return c.ctime;
        }
    };

    private static final Timed<Object> EVENT_TIME = new Timed<Object>() {
        @Override
        public long of(Object e) {
            return e instanceof Post ? ((Post) e).ctime : ((Forward) e).ctime;
        }
    };

    private static final Comparator<Post> NEWEST_POST = new Comparator<Post>() {
        @Override
        public int compare(Post a, Post b) {
            return Long.compare(b.ctime, a.ctime);
        }
    };

    private static final Comparator<Comment> NEWEST_COMMENT = new Comparator<Comment>() {
        @Override
        public int compare(Comment a, Comment b) {
            return Long.compare(b.ctime, a.ctime);
        }
    };

    private static long maxtime(Call c) {
        try {
            long t = Long.parseLong(c.get("maxtime").trim());
            return t <= 0 ? Long.MAX_VALUE : t;
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** One page of a newest-first list, below maxtime; fills info with maxtime and is_more. */
    private static <T> List<T> page(List<T> newestFirst, Call c, Timed<? super T> time, Map<String, Object> info) {
        long maxtime = maxtime(c);
        int per = 20;
        try {
            per = Math.max(1, Integer.parseInt(c.get("per").trim()));
        } catch (NumberFormatException e) {
            // per stays 20
        }
        List<T> below = new ArrayList<T>();
        for (T item : newestFirst) {
            if (time.of(item) < maxtime) {
                below.add(item);
            }
        }
        List<T> page = new ArrayList<T>(below.subList(0, Math.min(per, below.size())));
        info.put("maxtime", page.isEmpty() ? "0" : String.valueOf(time.of(page.get(page.size() - 1))));
        info.put("is_more", below.size() > page.size() ? 1 : 0);
        return page;
    }

    /** A time a whole second after the last one handed out. */
    private long messageTime() {
        lastTime += 999;
        return now();
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static int upCount(Map<String, String> votes) {
        int n = 0;
        for (String v : votes.values()) {
            if ("up".equals(v)) {
                n++;
            }
        }
        return n;
    }

    private User visited(User me, Call c) {
        String visiting = c.get("visiting");
        return visiting.isEmpty() ? me : users.get(visiting);
    }

    private User newUser(String username, String nickname, String password) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.username = username;
        u.nickname = nickname;
        u.password = password;
        u.ctime = now();
        users.put(u.uid, u);
        return u;
    }

    private Map<String, Object> uidAnswer(User u, Call c) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, u.uid);
        c.newSession = session;
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("uid", u.uid);
        return ok(d);
    }

    private User byUsername(String username) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username)) {
                return u;
            }
        }
        return null;
    }

    private User byNickname(String nickname) {
        for (User u : users.values()) {
            if (u.nickname.equalsIgnoreCase(nickname)) {
                return u;
            }
        }
        return null;
    }

    private User byPlatform(String platform, String account) {
        for (User u : users.values()) {
            if (account.equals(u.platforms.get(platform))) {
                return u;
            }
        }
        return null;
    }

    /** Keeps an uploaded file and gives the URL that serves it back, or null for no file. */
    private String store(MultipartBody.Part part) {
        if (part == null || part.data.length == 0) {
            return null;
        }
        String ext = "";
        int dot = part.fileName.lastIndexOf('.');
        if (dot >= 0 && part.fileName.length() - dot <= 6) {
            ext = part.fileName.substring(dot).toLowerCase();
        }
        String name = (nextFile++) + ext;
        files.put(name, new MultipartBody.Part(name, part.contentType, part.data));
        return baseUrl + "/files/" + name;
    }

    private static String join(Iterable<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String s : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
