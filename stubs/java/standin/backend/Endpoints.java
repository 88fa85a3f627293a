// Stand-in for the F2 backend's API: every ApiSet endpoint, Qiniu's form upload, the file host and the IM relay, answered from BackendState and the request.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Reply;
import standin.backend.BackendState.Block;
import standin.backend.BackendState.Feedback;
import standin.backend.BackendState.Follow;
import standin.backend.BackendState.ImMessage;
import standin.backend.BackendState.Report;
import standin.backend.BackendState.StoredFile;
import standin.backend.BackendState.SubjectMessage;
import standin.backend.BackendState.Topic;
import standin.backend.BackendState.Transaction;
import standin.backend.BackendState.User;
import standin.backend.BackendState.Video;

/**
 * The answers. Each endpoint reads the request and the state and answers in the {c, m, d}
 * envelope; a refusal throws {@link Fail} with its code (20020 token, 170004 funds, ...).
 */
class Endpoints {

    static final int TOKEN_INVALID = 20020;
    static final int FUNDS_SHORT = 170004;
    static final String UPLOAD_ACCESS_KEY = "f2standin";
    private static final Pattern HASHTAG = Pattern.compile("[#＃]([^#＃\\s]+)");
    private static final int DEFAULT_LIMIT = 20;

    /** A refusal: answered as {c: code, m: message}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final BackendState state;
    private final String baseUrl;
    private final byte[] uploadSecret;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();

    Endpoints(BackendState state, String baseUrl) {
        this.state = state;
        this.baseUrl = baseUrl;
        // The upload secret is drawn anew for each Endpoints, unlike Qiniu, which signs tokens
        // with the account's fixed secret key, so a token made by one Endpoints never checks out
        // against another.
        this.uploadSecret = state.randomHex(20).getBytes(StandardCharsets.US_ASCII);
        routes.put("user/sendsms", this::sendSms);
        routes.put("user/joinin", this::joinIn);
        routes.put("user/third_party/login", this::thirdPartyLogin);
        routes.put("user/third_party/bind", this::thirdPartyBind);
        routes.put("user/refresh", this::refresh);
        routes.put("user/logout", this::logout);
        routes.put("user/check_name", this::checkName);
        routes.put("user/drawing", this::drawing);
        routes.put("user/update", this::updateProfile);
        routes.put("user/mobile/update", this::mobileUpdate);
        routes.put("user/bind_list", this::bindList);
        routes.put("user/invite_info", this::inviteInfo);
        routes.put("user/invite_share", this::inviteShare);
        routes.put("user/invite_add", this::inviteAdd);
        routes.put("user/config/get", this::configGet);
        routes.put("user/config/update", this::configUpdate);
        routes.put("config/global", this::globalConfig);
        routes.put("upgrade/check", this::upgradeCheck);
        routes.put("feed/recommend", this::recommend);
        routes.put("feed/pv", this::pv);
        routes.put("feed/teease", this::tease);
        routes.put("feed/share", this::share);
        routes.put("feed/related", this::related);
        routes.put("feed/home", this::home);
        routes.put("feed/attention", this::attention);
        routes.put("feed/attention_home", this::attentionHome);
        routes.put("feed/topic_related", this::topicRelated);
        routes.put("feed/publish", this::publish);
        routes.put("feed/del", this::deleteVideo);
        routes.put("search/index", this::searchIndex);
        routes.put("search/user", this::searchUser);
        routes.put("fans/follow", this::follow);
        routes.put("fans/unfollow", this::unfollow);
        routes.put("fans/index", this::fansIndex);
        routes.put("fans/list", this::fansList);
        routes.put("account/f2pay/wallet", this::wallet);
        routes.put("account/f2pay/transactions", this::transactions);
        routes.put("account/f2pay/reward", this::reward);
        routes.put("feedback/report", this::report);
        routes.put("feedback/recommend", this::feedbackRecommend);
        routes.put("api/feedback", this::apiFeedback);
        routes.put("blacklist/add", this::blacklistAdd);
        routes.put("blacklist/del", this::blacklistDel);
        routes.put("blacklist/check", this::blacklistCheck);
        routes.put("blacklist/list", this::blacklistList);
        routes.put("upload/token", this::uploadToken);
        routes.put("qiniu", this::qiniuUpload);
        routes.put("p2a/get_p2a_time", this::p2aRefuse);
        routes.put("p2a/upload_nama", this::p2aRefuse);
        routes.put("im/login", this::imLogin);
        routes.put("im/send", this::imSend);
        routes.put("im/poll", this::imPoll);
        routes.put("im/profiles", this::imProfiles);
    }

    Object answer(Call call) {
        String path = call.path.endsWith("/") ? call.path.substring(0, call.path.length() - 1) : call.path;
        Function<Call, Object> route = routes.get(path);
        if (route != null) {
            return route.apply(call);
        }
        String[] parts = path.split("/");
        if (parts[0].equals("files") && parts.length > 1) {
            return file(call, path.substring("files/".length()));
        }
        if (parts[0].equals("static") && parts.length > 1) {
            return file(call, path); // the static pages (agreement, rules, gold), stored like files
        }
        if (parts.length == 3 && path.startsWith("api/feedback/")) {
            return apiFeedbackList(call, id(parts[2]));
        }
        if (parts.length == 4 && path.startsWith("api/subject/") && parts[3].equals("message")) {
            return "POST".equals(call.method) ? subjectSend(call, id(parts[2])) : subjectMessages(call, id(parts[2]));
        }
        if (parts.length == 4 && path.startsWith("api/user/") && parts[3].equals("accusation")) {
            return accusation(call, id(parts[2]));
        }
        if (parts.length == 4 && path.startsWith("api/user/") && parts[3].equals("shield")) {
            return shield(call, id(parts[2]));
        }
        return Reply.json(404, gson.toJson(envelope(404, "no such endpoint: " + path, null)));
    }

    // ----- user, session and profile -----

    private Object sendSms(Call call) {
        String mobile = call.param("mobile");
        int type = call.intParam("interfaceType", 1);
        if (!validMobile(mobile)) {
            throw new Fail(10001, "请正确输入手机号");
        }
        User owner = state.userByMobile(mobile);
        if (type == 2 && owner != null) {
            throw new Fail(10003, "该手机号已被绑定");
        }
        if (type == 5 && !mobile.equals(me(call).mobile)) {
            throw new Fail(10004, "手机号与当前帐号不一致");
        }
        BackendState.SmsCode sms = state.issueSmsCode(mobile, type);
        System.out.println("[SMS " + mobile + "] 【F2】您的验证码是" + sms.code + "，5分钟内有效。");
        return ok(new LinkedHashMap<>());
    }

    private Object joinIn(Call call) {
        String mobile = call.param("mobile");
        String inviteCode = call.param("inviteCode");
        if (!validMobile(mobile)) {
            throw new Fail(10001, "请正确输入手机号");
        }
        User user = state.userByMobile(mobile);
        User inviter = null;
        if (user == null && inviteCode != null && !inviteCode.trim().isEmpty()) {
            inviter = userByInviteCode(inviteCode.trim());
            if (inviter == null) {
                throw new Fail(10005, "邀请码错误，请重新输入");
            }
        }
        if (!state.useSmsCode(mobile, call.param("smscode"))) {
            throw new Fail(10002, "验证码错误或已过期");
        }
        if (user == null) {
            user = state.addUser(mobile);
            user.invitedBy = inviter == null ? null : inviter.uid;
        }
        user.deviceId = call.param("deviceId");
        state.startSession(user.uid);
        return ok(loginResult(user));
    }

    /** No third party can be reached from here, so its code or token never checks out. */
    private Object thirdPartyLogin(Call call) {
        throw new Fail(10010, "第三方授权验证失败");
    }

    private Object thirdPartyBind(Call call) {
        me(call);
        throw new Fail(10010, "第三方授权验证失败");
    }

    private Object refresh(Call call) {
        String refreshToken = call.param("refreshToken");
        User user = null;
        for (User u : state.users.values()) {
            if (refreshToken != null && refreshToken.equals(u.refreshToken)) {
                user = u;
            }
        }
        if (user == null || user.refreshExpiresAt < System.currentTimeMillis()) {
            throw new Fail(TOKEN_INVALID, "登录凭证失效，请重新登录");
        }
        // calls that the app sent with the old token may still be on their way: it works on until it runs out
        String replaced = user.token;
        long replacedExpiresAt = user.tokenExpiresAt;
        state.startSession(user.uid);
        user.replacedToken = replaced;
        user.replacedTokenExpiresAt = replacedExpiresAt;
        return ok(map("token", user.token, "refreshToken", user.refreshToken,
                "accessExpiresIn", BackendState.ACCESS_SECONDS, "refreshExpiresIn", BackendState.REFRESH_SECONDS));
    }

    private Object logout(Call call) {
        User me = me(call);
        me.token = null;
        me.replacedToken = null;
        me.refreshToken = null;
        return ok(null);
    }

    private Object checkName(Call call) {
        User me = me(call);
        String name = call.param("name");
        User owner = state.userByName(name);
        boolean valid = validName(name) && (owner == null || owner == me);
        return ok(map("valid", valid));
    }

    private Object drawing(Call call) {
        User me = me(call);
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(10001, "昵称为必填项噢");
        }
        if (!validName(name)) {
            throw new Fail(10006, "昵称不能超过10个字");
        }
        User owner = state.userByName(name);
        if (owner != null && owner != me) {
            throw new Fail(10007, "昵称已被占用");
        }
        me.name = name;
        if (call.param("gender") != null) {
            me.gender = call.intParam("gender", -1);
        }
        return updateProfile(call);
    }

    private Object updateProfile(Call call) {
        User me = me(call);
        if (call.param("avatar") != null) {
            me.avatar = call.param("avatar");
        }
        if (call.param("birthday") != null) {
            me.birthday = call.longParam("birthday", 0);
        }
        if (call.param("signature") != null) {
            me.signature = call.param("signature");
        }
        me.updateTime = state.now();
        return ok(map("name", me.name, "avatar", me.avatar, "birthday", me.birthday,
                "signature", me.signature, "gender", me.gender));
    }

    /**
     * Bind: mobile + smscode. Change (ApiSet.updatePhone): the current number and its code in
     * mobile/smscode, the new number and its code in mobile1/smscode1.
     */
    private Object mobileUpdate(Call call) {
        User me = me(call);
        String newMobile = call.param("mobile");
        String newCode = call.param("smscode");
        String oldCode = null;
        if (call.param("mobile1") != null) {
            if (me.mobile == null || !me.mobile.equals(newMobile)) {
                throw new Fail(10004, "原手机号不正确");
            }
            oldCode = newCode;
            newMobile = call.param("mobile1");
            newCode = call.param("smscode1");
        }
        if (!validMobile(newMobile)) {
            throw new Fail(10001, "请输入正确的手机号");
        }
        User owner = state.userByMobile(newMobile);
        if (owner != null && owner != me) {
            throw new Fail(10003, "该手机号已被绑定");
        }
        if ((oldCode != null && !state.hasSmsCode(me.mobile, oldCode)) || !state.hasSmsCode(newMobile, newCode)) {
            throw new Fail(10002, "验证码错误或已过期");
        }
        if (oldCode != null) {
            state.useSmsCode(me.mobile, oldCode);
        }
        state.useSmsCode(newMobile, newCode);
        me.mobile = newMobile;
        return ok(null);
    }

    private Object bindList(Call call) {
        User me = me(call);
        List<Object> list = new ArrayList<>();
        if (me.mobile != null) {
            list.add(map("provider", 4, "account", me.mobile));
        }
        return ok(list);
    }

    private Object inviteInfo(Call call) {
        User me = me(call);
        int invited = 0;
        for (User u : state.users.values()) {
            if (u.invitedBy != null && u.invitedBy == me.uid) {
                invited++;
            }
        }
        return ok(map("invideCode", me.inviteCode, "tips", "已邀请" + invited + "位好友"));
    }

    private Object inviteShare(Call call) {
        User me = me(call);
        return ok(map("shareUrl", baseUrl + "share/invite/" + me.inviteCode,
                "title1", (me.name == null ? "好友" : me.name) + "邀请你来F2",
                "title2", "邀请码：" + me.inviteCode));
    }

    private Object inviteAdd(Call call) {
        User me = me(call);
        String code = call.param("inviteCode") == null ? "" : call.param("inviteCode").trim();
        if (code.isEmpty()) {
            throw new Fail(10001, "邀请码不能为空哦");
        }
        User inviter = userByInviteCode(code);
        if (inviter == null) {
            throw new Fail(10005, "邀请码错误，请重新输入");
        }
        if (inviter == me) {
            throw new Fail(10008, "不能填写自己的邀请码");
        }
        if (me.invitedBy != null) {
            throw new Fail(10009, "已经填写过邀请码");
        }
        me.invitedBy = inviter.uid;
        return ok(null);
    }

    private Object configGet(Call call) {
        User me = me(call);
        return ok(map("userConfig", map("id", me.uid, "uid", me.uid, "cfg1", me.cfg1,
                "createTime", me.createTime, "updateTime", me.updateTime)));
    }

    private Object configUpdate(Call call) {
        User me = me(call);
        me.cfg1 = call.intParam("cfg1", me.cfg1);
        me.updateTime = state.now();
        return ok(null);
    }

    private Object globalConfig(Call call) {
        List<Object> topics = new ArrayList<>();
        for (Topic t : state.topics) {
            topics.add(map("id", t.id, "topic", "#" + t.name, "topicImageUrl", t.imageUrl));
        }
        return ok(map("videoShareTitle", state.videoShareTitle, "defaultVideoShareTitle", state.defaultVideoShareTitle,
                "topics", topics, "staticHost", baseUrl));
    }

    /** The newest release when it is newer than the caller's versionCode, else no data. */
    private Object upgradeCheck(Call call) {
        BackendState.Release r = state.release;
        if (r.versionCode <= call.intParam("versionCode", 0)) {
            return ok(null);
        }
        return ok(map("versionCode", r.versionCode, "appVersion", r.appVersion, "upgradePolicy", r.upgradePolicy,
                "type", r.type, "upgradeInfo", r.upgradeInfo, "url", r.url));
    }

    // ----- feeds -----

    private Object recommend(Call call) {
        User viewer = viewer(call);
        return ok(pageByNumber(newestFirst(new ArrayList<>(state.videos.values())), call.intParam("page", 1),
                call.intParam("pageSize", DEFAULT_LIMIT), v -> videoInfo(v, viewer)));
    }

    private Object pv(Call call) {
        viewer(call);
        for (String id : call.params("videoIds")) {
            Video v = state.videos.get(id(id));
            if (v != null) {
                v.pvCount++;
            }
        }
        return ok(null);
    }

    private Object tease(Call call) {
        viewer(call);
        video(call.longParam("videoId", 0)).messageCount++;
        return ok(null);
    }

    private Object share(Call call) {
        viewer(call);
        Video v = video(call.longParam("videoId", 0));
        v.shareCount++;
        boolean hasDesc = v.videoDesc != null && !v.videoDesc.isEmpty();
        return ok(map("shareUrl", baseUrl + "share/video/" + v.id,
                "title", hasDesc ? v.videoDesc : state.defaultVideoShareTitle,
                "shareImage", baseUrl + "files/" + v.coverUrl));
    }

    /** Other videos that share a topic with the given one. */
    private Object related(Call call) {
        User viewer = viewer(call);
        Video video = video(call.longParam("videoId", 0));
        List<Video> list = new ArrayList<>();
        for (Video v : state.videos.values()) {
            if (v.id != video.id && !java.util.Collections.disjoint(v.topicIds, video.topicIds)) {
                list.add(v);
            }
        }
        return ok(pageByNumber(newestFirst(list), call.intParam("page", 1), call.intParam("pageSize", DEFAULT_LIMIT),
                v -> videoInfo(v, viewer)));
    }

    private Object home(Call call) {
        User viewer = viewer(call);
        User user = user(call.longParam("uid", 0));
        List<Video> videos = state.videosOf(user.uid);
        Map<String, Object> d = timePage(videos, v -> v.createTime, call.longParam("lasttime", 0),
                call.intParam("limit", DEFAULT_LIMIT), v -> videoInfo(v, viewer));
        d.put("avatar", user.avatar);
        d.put("gender", user.gender);
        d.put("name", user.name);
        d.put("onionNo", user.onionNo);
        d.put("signature", user.signature);
        d.put("total", videos.size());
        d.put("followStatus", viewer == null ? 0 : state.followStatus(viewer.uid, user.uid));
        if (videos.isEmpty()) {
            d.remove("list"); // a user with no videos has no list (the me tab then shows its empty view)
        }
        return ok(d);
    }

    private Object attention(Call call) {
        User viewer = viewer(call);
        User user = user(call.longParam("uid", 0));
        return ok(attentionItem(user, viewer, call.longParam("lasttime", 0), call.intParam("limit", DEFAULT_LIMIT)));
    }

    /** The followed users that have videos, the one with the newest video first. */
    private Object attentionHome(Call call) {
        User me = me(call);
        int limit = call.intParam("pageSize", DEFAULT_LIMIT);
        List<User> followed = new ArrayList<>();
        Map<Long, Long> newest = new HashMap<>();
        for (Follow f : state.follows) {
            if (f.from == me.uid) {
                for (Video v : state.videosOf(f.to)) {
                    newest.merge(f.to, v.createTime, Math::max);
                }
                if (newest.containsKey(f.to)) {
                    followed.add(state.user(f.to));
                }
            }
        }
        return ok(timePage(followed, u -> newest.get(u.uid), call.longParam("lasttime", 0), limit,
                u -> attentionItem(u, me, 0, limit)));
    }

    /** The followed users, the latest followed first, each with their newest videos. */
    private Object fansList(Call call) {
        User me = me(call);
        int limit = call.intParam("limit", DEFAULT_LIMIT);
        List<Follow> mine = new ArrayList<>();
        for (Follow f : state.follows) {
            if (f.from == me.uid) {
                mine.add(f);
            }
        }
        return ok(timePage(mine, f -> f.time, call.longParam("lasttime", 0), limit,
                f -> attentionItem(state.user(f.to), me, 0, limit)));
    }

    private Map<String, Object> attentionItem(User user, User viewer, long lasttime, int limit) {
        Map<String, Object> item = timePage(state.videosOf(user.uid), v -> v.createTime, lasttime, limit,
                v -> videoInfo(v, viewer));
        item.put("uid", user.uid);
        item.put("nickname", user.name);
        item.put("userAvatar", user.avatar);
        return item;
    }

    private Object topicRelated(Call call) {
        User viewer = viewer(call);
        String name = call.param("topic") == null ? "" : call.param("topic").replaceAll("^[#＃]+", "").trim();
        Topic topic = state.topicByName(name);
        if (topic == null) {
            throw new Fail(40003, "话题不存在");
        }
        List<Video> list = new ArrayList<>();
        Set<Long> people = new LinkedHashSet<>();
        for (Video v : state.videos.values()) {
            if (v.topicIds.contains(topic.id)) {
                list.add(v);
                people.add(v.uid);
            }
        }
        Map<String, Object> d = timePage(list, v -> v.createTime, call.longParam("lasttime", 0),
                call.intParam("limit", DEFAULT_LIMIT), v -> videoInfo(v, viewer));
        d.put("title", "#" + topic.name);
        d.put("type", topic.type);
        d.put("topicImageUrl", topic.imageUrl);
        d.put("activeImageUrl", topic.type == 1 ? topic.imageUrl : null);
        d.put("shareUrl", baseUrl + "share/topic/" + topic.id);
        d.put("ptCount", String.valueOf(people.size()));
        return ok(d);
    }

    private Object publish(Call call) {
        User me = me(call);
        String videoUrl = call.param("videoUrl");
        String coverUrl = call.param("coverUrl");
        if (videoUrl == null || !state.files.containsKey(videoUrl)) {
            throw new Fail(40004, "视频文件不存在");
        }
        if (coverUrl == null || !state.files.containsKey(coverUrl)) {
            throw new Fail(40005, "封面文件不存在");
        }
        String desc = call.param("videoDesc") == null ? "" : call.param("videoDesc");
        Set<Long> topicIds = new LinkedHashSet<>();
        for (String id : call.params("tags")) {
            if (state.topic(id(id)) != null) {
                topicIds.add(id(id));
            }
        }
        Matcher m = HASHTAG.matcher(desc);
        while (m.find()) {
            Topic t = state.topicByName(m.group(1));
            if (t != null) {
                topicIds.add(t.id);
            }
        }
        Video v = state.addVideo(me.uid, desc, videoUrl, coverUrl, new ArrayList<>(topicIds));
        v.duration = call.intParam("duration", 0);
        v.fileSize = call.intParam("fileSize", state.files.get(videoUrl).bytes.length);
        v.coverSize = call.param("coverSize");
        return ok(map("id", v.id));
    }

    private Object deleteVideo(Call call) {
        User me = me(call);
        Video v = video(call.longParam("videoId", 0));
        if (v.uid != me.uid) {
            throw new Fail(40002, "只能删除自己的视频");
        }
        state.videos.remove(v.id);
        return ok(null);
    }

    // ----- search -----

    private Object searchIndex(Call call) {
        viewer(call);
        Map<Long, Set<Long>> people = new HashMap<>();
        Map<Long, Integer> thisWeek = new HashMap<>();
        long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        for (Video v : state.videos.values()) {
            for (long id : v.topicIds) {
                people.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(v.uid);
                if (v.createTime > weekAgo) {
                    thisWeek.merge(id, 1, Integer::sum);
                }
            }
        }
        List<Topic> all = new ArrayList<>(state.topics);
        all.sort(Comparator.comparingInt((Topic t) -> people.getOrDefault(t.id, new LinkedHashSet<>()).size()).reversed());
        Function<Topic, Object> view = t -> map("id", t.id, "topic", "#" + t.name, "topicImageUrl", t.imageUrl,
                "ptCount", people.getOrDefault(t.id, new LinkedHashSet<>()).size());
        Map<String, Object> d = pageByNumber(all, call.intParam("page", 1), call.intParam("pageSize", DEFAULT_LIMIT), view);
        List<Topic> week = new ArrayList<>();
        for (Topic t : state.topics) {
            if (thisWeek.containsKey(t.id)) {
                week.add(t);
            }
        }
        week.sort(Comparator.comparingInt((Topic t) -> thisWeek.get(t.id)).reversed());
        List<Object> weekList = new ArrayList<>();
        for (Topic t : week.subList(0, Math.min(5, week.size()))) {
            weekList.add(view.apply(t));
        }
        d.put("weekTopicList", weekList);
        return ok(d);
    }

    /** Users whose name contains the query, or whose onion number is the query. */
    private Object searchUser(Call call) {
        User viewer = viewer(call);
        String query = call.param("query") == null ? "" : call.param("query").trim();
        if (query.isEmpty()) {
            throw new Fail(10001, "请输入需要搜索的关键字");
        }
        List<User> found = new ArrayList<>();
        for (User u : state.users.values()) {
            boolean byName = u.name != null && u.name.toLowerCase().contains(query.toLowerCase());
            if (byName || String.valueOf(u.onionNo).equals(query)) {
                found.add(u);
            }
        }
        return ok(pageByNumber(found, call.intParam("page", 1), call.intParam("pageSize", DEFAULT_LIMIT),
                u -> map("uid", u.uid, "name", u.name, "avatar", u.avatar, "onionNo", u.onionNo,
                        "signature", u.signature,
                        "followStatus", viewer == null ? 0 : state.followStatus(viewer.uid, u.uid))));
    }

    // ----- follows -----

    private Object follow(Call call) {
        User me = me(call);
        User other = user(call.longParam("uid", 0));
        if (other == me) {
            throw new Fail(30001, "不能关注自己");
        }
        state.follow(me.uid, other.uid);
        return ok(map("flowStatus", state.followStatus(me.uid, other.uid)));
    }

    private Object unfollow(Call call) {
        User me = me(call);
        User other = user(call.longParam("uid", 0));
        state.follows.remove(state.findFollow(me.uid, other.uid));
        return ok(map("flowStatus", state.followStatus(me.uid, other.uid)));
    }

    /** type 0 mutual, 1 followed by me, 2 my fans that I don't follow; with the three counts. */
    private Object fansIndex(Call call) {
        User me = me(call);
        int type = call.intParam("type", 0);
        List<Follow> each = new ArrayList<>();
        List<Follow> following = new ArrayList<>();
        List<Follow> fans = new ArrayList<>();
        for (Follow f : state.follows) {
            if (f.from == me.uid) {
                following.add(f);
                if (state.isFollowing(f.to, me.uid)) {
                    each.add(f);
                }
            } else if (f.to == me.uid && !state.isFollowing(me.uid, f.from)) {
                // fans the user doesn't follow back: their rows offer to follow (MessageFollowFragment)
                fans.add(f);
            }
        }
        List<Follow> list = type == 0 ? each : type == 1 ? following : fans;
        Map<String, Object> d = timePage(list, f -> f.time, call.longParam("lasttime", 0),
                call.intParam("limit", DEFAULT_LIMIT), f -> {
                    User u = state.user(f.from == me.uid ? f.to : f.from);
                    return map("uid", u.uid, "nickname", u.name, "userAvatar", u.avatar,
                            "userSignature", u.signature, "followStatus", state.followStatus(me.uid, u.uid));
                });
        d.put("fansEach", each.size());
        d.put("fansFollow", following.size());
        d.put("fansFollowMe", fans.size());
        return ok(d);
    }

    // ----- wallet -----

    private Object wallet(Call call) {
        User me = me(call);
        return ok(map("money", me.gold, "remainMoney", state.remainingPool(), "masterAccountMoney", state.goldPool,
                "accountstatus", 0));
    }

    /** The user's moves, newest first, paged by id: start 0 is the first page, then the last id. */
    private Object transactions(Call call) {
        User me = me(call);
        long start = call.longParam("start", 0);
        int limit = call.intParam("limit", DEFAULT_LIMIT);
        List<Object> list = new ArrayList<>();
        long last = start;
        for (int i = state.transactions.size() - 1; i >= 0 && list.size() < limit; i--) {
            Transaction t = state.transactions.get(i);
            if (t.uid == me.uid && (start <= 0 || t.id < start)) {
                User other = state.user(t.opposite);
                // spending goes out with a minus: the list signs only income (type 1) itself
                double signed = t.type == 2 ? -t.money : t.money;
                list.add(map("id", t.id, "uid", t.uid, "type", t.type, "comment", t.comment, "createTime", t.createTime,
                        "doubleMoney", signed, "money", (int) signed, "opposite", String.valueOf(t.opposite),
                        "nickName", other == null ? null : other.name, "avaraturl", other == null ? null : other.avatar));
                last = t.id;
            }
        }
        return ok(map("last", last, "limit", limit, "list", list));
    }

    /** Moves gold from the viewer to the video's author; 170004 when the viewer has too little. */
    private Object reward(Call call) {
        User me = me(call);
        Video v = video(call.longParam("videoId", 0));
        double money;
        try {
            money = BackendState.round(Double.parseDouble(call.param("money")));
        } catch (RuntimeException e) {
            money = 0;
        }
        if (money <= 0) {
            throw new Fail(170001, "请输入金币");
        }
        if (me.gold < money) {
            throw new Fail(FUNDS_SHORT, "洋葱圈余额不足");
        }
        User author = state.user(v.uid);
        state.moveGold(me, author, money, "打赏" + author.name, (me.name == null ? "好友" : me.name) + "打赏了你的视频");
        return ok(map("money", me.gold));
    }

    // ----- reports and feedback -----

    private Object report(Call call) {
        User me = me(call);
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(10001, "请输入举报内容");
        }
        addReport(me.uid, call.longParam("toUid", 0), call.param("videoUrl"), call.intParam("type", 0), content);
        return ok(null);
    }

    private Object feedbackRecommend(Call call) {
        return addFeedback(me(call), call.param("content"));
    }

    /** POST api/feedback with the JSON body {uid, content}. */
    private Object apiFeedback(Call call) {
        User me = me(call);
        JsonObject body = json(call);
        return addFeedback(me, body.has("content") ? body.get("content").getAsString() : null);
    }

    private Object apiFeedbackList(Call call, long userId) {
        User me = me(call);
        if (me.uid != userId) {
            throw new Fail(10011, "无权查看");
        }
        List<Feedback> mine = new ArrayList<>();
        for (int i = state.feedback.size() - 1; i >= 0; i--) {
            if (state.feedback.get(i).uid == userId) {
                mine.add(state.feedback.get(i));
            }
        }
        return ok(rowsPage(mine, call, f -> map("content", f.content, "createTime", f.time, "role", 0)));
    }

    private Object subjectSend(Call call, long subjectId) {
        User me = me(call);
        Video v = video(subjectId);
        JsonObject body = json(call);
        SubjectMessage m = new SubjectMessage();
        m.subjectId = subjectId;
        m.uid = me.uid;
        m.content = body.has("content") ? body.get("content").getAsString() : null;
        m.caption = body.has("caption") ? body.get("caption").getAsString() : null;
        m.time = state.now();
        state.subjectMessages.add(m);
        User author = state.user(v.uid);
        return ok(map("subjectId", subjectId, "content", m.content, "curVideoPic", v.coverUrl, "nickname", author.name,
                "gender", author.gender, "signature", author.signature, "subjectPublisherUid", author.uid));
    }

    /** Messages sent to the videos of user uid, newest first. */
    private Object subjectMessages(Call call, long uid) {
        me(call);
        List<SubjectMessage> list = new ArrayList<>();
        for (int i = state.subjectMessages.size() - 1; i >= 0; i--) {
            SubjectMessage m = state.subjectMessages.get(i);
            Video v = state.videos.get(m.subjectId);
            if (v != null && v.uid == uid) {
                list.add(m);
            }
        }
        return ok(rowsPage(list, call, m -> {
            User sender = state.user(m.uid);
            return map("uid", sender.uid, "nickname", sender.name, "gender", sender.gender, "signature", sender.signature,
                    "content", m.content, "curVideoPic", state.videos.get(m.subjectId).coverUrl);
        }));
    }

    private Object accusation(Call call, long uid) {
        User me = meAs(call, uid);
        JsonObject body = json(call);
        long target = body.has("informantId") ? body.get("informantId").getAsLong() : 0;
        user(target);
        addReport(me.uid, target, null, body.has("type") ? body.get("type").getAsInt() : 0, "chat");
        return ok(null);
    }

    private Object shield(Call call, long uid) {
        User me = meAs(call, uid);
        JsonObject body = json(call);
        User target = user(body.has("informantId") ? body.get("informantId").getAsLong() : 0);
        if (state.findBlock(me.uid, target.uid) == null) {
            state.addBlock(me.uid, target.uid);
        }
        return ok(null);
    }

    private void addReport(long from, long to, String videoUrl, int type, String content) {
        Report r = new Report();
        r.fromUid = from;
        r.toUid = to;
        r.videoUrl = videoUrl;
        r.type = type;
        r.content = content;
        r.time = state.now();
        state.reports.add(r);
    }

    private Object addFeedback(User me, String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(10001, "内容不能为空");
        }
        Feedback f = new Feedback();
        f.uid = me.uid;
        f.content = content;
        f.time = state.now();
        state.feedback.add(f);
        return ok(null);
    }

    // ----- blacklist -----

    private Object blacklistAdd(Call call) {
        User me = me(call);
        User target = user(call.longParam("toUid", 0));
        if (target == me) {
            throw new Fail(50001, "不能拉黑自己");
        }
        if (state.findBlock(me.uid, target.uid) == null) {
            state.addBlock(me.uid, target.uid);
        }
        return ok(null);
    }

    private Object blacklistDel(Call call) {
        User me = me(call);
        long id = call.longParam("id", 0);
        for (Block b : state.blocks) {
            if (b.id == id && b.owner == me.uid) {
                state.blocks.remove(b);
                return ok(null);
            }
        }
        throw new Fail(50002, "黑名单记录不存在");
    }

    /** status 0 none, 1 the viewer blocked the user (id = that entry), 2 the user blocked the viewer. */
    private Object blacklistCheck(Call call) {
        User me = me(call);
        User other = user(call.longParam("toUid", 0));
        Block mine = state.findBlock(me.uid, other.uid);
        int status = mine != null ? 1 : state.findBlock(other.uid, me.uid) != null ? 2 : 0;
        return ok(map("id", mine == null ? 0 : mine.id, "status", status,
                "followStatus", state.followStatus(me.uid, other.uid)));
    }

    private Object blacklistList(Call call) {
        User me = me(call);
        List<Block> mine = new ArrayList<>();
        for (Block b : state.blocks) {
            if (b.owner == me.uid) {
                mine.add(b);
            }
        }
        return ok(timePage(mine, b -> b.time, call.longParam("lasttime", 0), call.intParam("limit", DEFAULT_LIMIT), b -> {
            User u = state.user(b.target);
            return map("id", b.id, "uid", u.uid, "nickname", u.name, "avatar", u.avatar, "signature", u.signature);
        }));
    }

    // ----- uploads (Qiniu's form upload) and files -----

    /** A Qiniu-style token: accessKey:sign:policy, policy = {scope, deadline, uid} signed with HMAC-SHA1. */
    private Object uploadToken(Call call) {
        User me = me(call);
        String policy = gson.toJson(map("scope", "f2", "deadline", System.currentTimeMillis() / 1000 + 3600, "uid", me.uid));
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        return ok(map("token", UPLOAD_ACCESS_KEY + ":" + sign(encoded) + ":" + encoded));
    }

    /** The multipart form of Qiniu's SDK: token, key (optional), crc32, file. Answers {key, hash, fsize}. */
    private Object qiniuUpload(Call call) {
        if (!validUploadToken(call.param("token"))) {
            return qiniuError(401, "bad token");
        }
        if (call.file == null || call.file.length == 0) {
            return qiniuError(400, "file is empty");
        }
        String crc = call.param("crc32");
        if (crc != null) {
            CRC32 crc32 = new CRC32();
            crc32.update(call.file);
            if (!crc.equals(String.valueOf(crc32.getValue()))) {
                return qiniuError(406, "crc32 not match");
            }
        }
        String hash = etag(call.file);
        String key = call.param("key") == null ? hash : call.param("key");
        StoredFile old = state.files.get(key);
        if (old != null && !hash.equals(old.hash)) {
            return qiniuError(614, "file exists");
        }
        state.putFile(key, hash, sniffType(call.file), call.file);
        // With no returnBody in the upload policy, Qiniu's form upload answers with only hash and
        // key; this stub adds fsize as well.
        Reply reply = Reply.json(200, gson.toJson(map("key", key, "hash", hash, "fsize", call.file.length)));
        reply.headers.put("X-Reqid", state.randomHex(8));
        return reply;
    }

    /**
     * FaceUnity's avatar service (ApiUtils.p2aHost) serves only clients that present the
     * certificate of a licensed authpack; none comes here, so it refuses every call, in its error
     * shape {error, message}.
     */
    private Object p2aRefuse(Call call) {
        return Reply.json(403, gson.toJson(map("error", "unauthorized", "message", "client certificate required")));
    }

    private Reply qiniuError(int status, String error) {
        Reply reply = Reply.json(status, gson.toJson(map("error", error)));
        reply.headers.put("X-Reqid", state.randomHex(8));
        return reply;
    }

    /** GET files/<key>, with a single "bytes=a-b" range when asked. */
    private Object file(Call call, String key) {
        StoredFile f = state.files.get(key);
        if (f == null) {
            return Reply.json(404, gson.toJson(envelope(404, "no such file: " + key, null)));
        }
        String type = f.mimeType != null ? f.mimeType : sniffType(f.bytes);
        if (call.range != null && call.range.startsWith("bytes=")) {
            String[] range = call.range.substring(6).split("-", -1);
            int from = Integer.parseInt(range[0]);
            int to = range[1].isEmpty() ? f.bytes.length - 1 : Math.min(Integer.parseInt(range[1]), f.bytes.length - 1);
            Reply reply = Reply.bytes(206, type, java.util.Arrays.copyOfRange(f.bytes, from, to + 1));
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + f.bytes.length);
            return reply;
        }
        Reply reply = Reply.bytes(200, type, f.bytes);
        reply.headers.put("Accept-Ranges", "bytes");
        return reply;
    }

    // ----- IM relay -----

    private Object imLogin(Call call) {
        imUser(call);
        return ok(null);
    }

    private Object imSend(Call call) {
        User from = imUser(call);
        String to = call.param("to");
        if (to == null || !to.matches("\\d+") || state.user(Long.parseLong(to)) == null) {
            throw new Fail(20003, "接收方不存在");
        }
        return ok(state.addImMessage(String.valueOf(from.uid), to, call.param("data"), call.param("desc"), call.param("ext")));
    }

    private Object imPoll(Call call) {
        User me = imUser(call);
        String id = String.valueOf(me.uid);
        long after = call.longParam("after", 0);
        List<ImMessage> list = new ArrayList<>();
        for (ImMessage m : state.imMessages) {
            if (m.seq > after && (id.equals(m.from) || id.equals(m.to))) {
                list.add(m);
            }
        }
        return ok(list);
    }

    private Object imProfiles(Call call) {
        List<Object> list = new ArrayList<>();
        String ids = call.param("ids") == null ? "" : call.param("ids");
        for (String id : ids.split(",")) {
            User u = id.trim().matches("\\d+") ? state.user(Long.parseLong(id.trim())) : null;
            if (u != null) {
                list.add(map("identifier", String.valueOf(u.uid), "nickName", u.name, "faceUrl", u.avatar));
            }
        }
        return ok(list);
    }

    /** The user whose imToken (userSig) the call carries; 70013 otherwise. */
    private User imUser(Call call) {
        String identifier = call.param("identifier");
        User u = identifier != null && identifier.matches("\\d+") ? state.user(Long.parseLong(identifier)) : null;
        if (u == null || u.imToken == null || !u.imToken.equals(call.param("userSig"))) {
            throw new Fail(70013, "userSig无效");
        }
        return u;
    }

    // ----- helpers -----

    static Map<String, Object> envelope(int c, String m, Object d) {
        return map("c", c, "m", m, "d", d);
    }

    private static Map<String, Object> ok(Object d) {
        return envelope(0, "成功", d);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The signed-in caller; 20020 when the token is missing, unknown or expired. */
    private User me(Call call) {
        User user = viewer(call);
        if (user == null) {
            throw new Fail(TOKEN_INVALID, "登录凭证失效，请重新登录");
        }
        return user;
    }

    /** The caller when signed in, null when the call carries no token, 20020 for a bad token. */
    private User viewer(Call call) {
        if (call.token == null || call.token.isEmpty()) {
            return null;
        }
        User user = state.userByToken(call.token);
        if (user == null || (call.token.equals(user.token) ? user.tokenExpiresAt : user.replacedTokenExpiresAt)
                < System.currentTimeMillis()) {
            throw new Fail(TOKEN_INVALID, "登录凭证失效，请重新登录");
        }
        return user;
    }

    private User meAs(Call call, long uid) {
        User me = me(call);
        if (me.uid != uid) {
            throw new Fail(10011, "无权操作");
        }
        return me;
    }

    private User user(long uid) {
        User user = state.user(uid);
        if (user == null) {
            throw new Fail(30002, "用户不存在");
        }
        return user;
    }

    private Video video(long id) {
        Video v = state.videos.get(id);
        if (v == null) {
            throw new Fail(40001, "视频不存在");
        }
        return v;
    }

    private User userByInviteCode(String code) {
        for (User u : state.users.values()) {
            if (code.equalsIgnoreCase(u.inviteCode)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> loginResult(User u) {
        Map<String, Object> info = map("uid", u.uid, "name", u.name, "avatar", u.avatar, "gender", u.gender,
                "birthday", u.birthday, "signature", u.signature, "mobile", u.mobile, "onionNo", u.onionNo,
                "role", 0, "type", 0, "status", 0, "createTime", u.createTime, "updateTime", u.updateTime);
        return map("uid", u.uid, "token", u.token, "accessExpiresIn", BackendState.ACCESS_SECONDS,
                "refreshToken", u.refreshToken, "refreshExpiresIn", BackendState.REFRESH_SECONDS,
                "imToken", u.imToken, "imTokenExpireIn", BackendState.IM_TOKEN_SECONDS,
                "new", u.name == null, "info", info);
    }

    private Map<String, Object> videoInfo(Video v, User viewer) {
        User author = state.user(v.uid);
        StringBuilder tags = new StringBuilder();
        for (long id : v.topicIds) {
            Topic t = state.topic(id);
            if (t != null) {
                tags.append(tags.length() == 0 ? "" : ",").append(t.id).append(':').append(t.name);
            }
        }
        return map("id", v.id, "uid", v.uid, "nickname", author.name, "userAvatar", author.avatar,
                "gender", author.gender, "followStatus", viewer == null ? 0 : state.followStatus(viewer.uid, v.uid),
                "videoUrl", v.videoUrl, "coverUrl", v.coverUrl, "videoDesc", v.videoDesc, "tags", tags.toString(),
                "shareCount", v.shareCount, "messageCount", v.messageCount, "pvCount", v.pvCount,
                "createTime", v.createTime);
    }

    private static List<Video> newestFirst(List<Video> list) {
        list.sort(Comparator.comparingLong((Video v) -> v.createTime).reversed());
        return list;
    }

    /** Newest first; lasttime 0 starts at the newest, else continues below it. last = the cursor of the last item. */
    private static <T> Map<String, Object> timePage(List<T> items, ToLongFunction<T> time, long lasttime, int limit,
                                                    Function<T, Object> view) {
        List<T> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingLong(time).reversed());
        int size = limit > 0 ? limit : DEFAULT_LIMIT;
        List<Object> list = new ArrayList<>();
        long last = lasttime;
        int remaining = 0;
        for (T item : sorted) {
            if (lasttime > 0 && time.applyAsLong(item) >= lasttime) {
                continue;
            }
            if (list.size() < size) {
                list.add(view.apply(item));
                last = time.applyAsLong(item);
            } else {
                remaining++;
            }
        }
        return map("limit", size, "last", last, "end", remaining == 0, "list", list);
    }

    /** Pages numbered from 1 (0 is read as 1); last = the page answered. */
    private static <T> Map<String, Object> pageByNumber(List<T> items, int page, int pageSize, Function<T, Object> view) {
        int number = Math.max(page, 1);
        int size = pageSize > 0 ? pageSize : DEFAULT_LIMIT;
        List<Object> list = new ArrayList<>();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) {
            list.add(view.apply(items.get(i)));
        }
        return map("limit", size, "last", number, "end", number * size >= items.size(), "list", list);
    }

    /** The older api/* paging: page (from 1) and rows. */
    private static <T> Map<String, Object> rowsPage(List<T> items, Call call, Function<T, Object> view) {
        int page = Math.max(call.intParam("page", 1), 1);
        int rows = Math.max(call.intParam("rows", DEFAULT_LIMIT), 1);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(items.size(), page * rows); i++) {
            list.add(view.apply(items.get(i)));
        }
        return map("page", page, "records", items.size(), "rowsCountPerPage", rows,
                "total", (items.size() + rows - 1) / rows, "rows", list);
    }

    private JsonObject json(Call call) {
        try {
            JsonObject body = gson.fromJson(call.bodyText(), JsonObject.class);
            return body == null ? new JsonObject() : body;
        } catch (RuntimeException e) {
            throw new Fail(10001, "参数错误");
        }
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            throw new Fail(10001, "参数错误: " + text);
        }
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static boolean validName(String name) {
        return name != null && !name.trim().isEmpty() && name.length() <= 10;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean validUploadToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !UPLOAD_ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) {
            return false;
        }
        try {
            JsonObject policy = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), JsonObject.class);
            // Only the policy's deadline is read here; Qiniu also holds an upload to the bucket,
            // or bucket and key, named in the policy's scope, which this stub never checks.
            return policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Qiniu's etag: 0x16 + SHA-1 of a small file, or 0x96 + SHA-1 of the 4 MB blocks' SHA-1s. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest outer = MessageDigest.getInstance("SHA-1");
            byte prefix;
            byte[] digest;
            if (data.length <= block) {
                prefix = 0x16;
                digest = outer.digest(data);
            } else {
                prefix = (byte) 0x96;
                for (int i = 0; i < data.length; i += block) {
                    MessageDigest inner = MessageDigest.getInstance("SHA-1");
                    inner.update(data, i, Math.min(block, data.length - i));
                    outer.update(inner.digest());
                }
                digest = outer.digest();
            }
            byte[] tagged = new byte[digest.length + 1];
            tagged[0] = prefix;
            System.arraycopy(digest, 0, tagged, 1, digest.length);
            return Base64.getUrlEncoder().encodeToString(tagged);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sniffType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
