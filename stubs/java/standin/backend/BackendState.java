// Stand-in for the F2 backend's database: users, SMS codes, sessions, videos, topics, follows, gold, blacklist, reports, files and IM messages, in memory, seeded at start.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * All the backend knows. Tests read the public collections (under this object's lock) and use the
 * helpers below; the endpoints change them through the same lock.
 */
public class BackendState {

    public static final long HELPER_UID = 10000;
    public static final long ACCESS_SECONDS = 7 * 24 * 3600;
    public static final long REFRESH_SECONDS = 30 * 24 * 3600;
    public static final long IM_TOKEN_SECONDS = 180 * 24 * 3600;
    public static final long SMS_VALID_MILLIS = 5 * 60 * 1000;

    public static class User {
        public long uid;
        public String mobile;
        public String name;
        public String avatar;
        public Integer gender;
        public Long birthday;
        public String signature;
        public int onionNo;
        public String inviteCode;
        public Long invitedBy;
        public String deviceId;
        public String imToken;
        public String token;
        public long tokenExpiresAt;
        /** The token that the last user/refresh replaced; it works on until it runs out. */
        public String replacedToken;
        public long replacedTokenExpiresAt;
        public String refreshToken;
        public long refreshExpiresAt;
        public double gold;
        public int cfg1;
        public long createTime;
        public long updateTime;
    }

    public static class SmsCode {
        public String mobile;
        public String code;
        public int interfaceType;
        public long expiresAt;
        public boolean used;
    }

    public static class Topic {
        public long id;
        public String name;
        public String imageUrl;
        public int type;
    }

    public static class Video {
        public long id;
        public long uid;
        public String videoUrl;
        public String coverUrl;
        public String videoDesc;
        public List<Long> topicIds = new ArrayList<>();
        public int shareCount;
        public int messageCount;
        public int pvCount;
        public int duration;
        public int fileSize;
        public String coverSize;
        public long createTime;
    }

    public static class Follow {
        public long from;
        public long to;
        public long time;
    }

    public static class Block {
        public long id;
        public long owner;
        public long target;
        public long time;
    }

    /** type 1 = income, 2 = spending. */
    public static class Transaction {
        public long id;
        public long uid;
        public int type;
        public double money;
        public long opposite;
        public String comment;
        public long createTime;
    }

    /** A report of a video or user (feedback/report, api/user/{uid}/accusation). */
    public static class Report {
        public long fromUid;
        public long toUid;
        public String videoUrl;
        public int type;
        public String content;
        public long time;
    }

    public static class Feedback {
        public long uid;
        public String content;
        public long time;
    }

    /** A message sent to a video (api/subject/{subjectId}/message). */
    public static class SubjectMessage {
        public long subjectId;
        public long uid;
        public String content;
        public String caption;
        public long time;
    }

    public static class StoredFile {
        public String key;
        public String hash;
        public String mimeType;
        public byte[] bytes;
        public long putTime;
    }

    public static class ImMessage {
        public long seq;
        public String msgId;
        public String from;
        public String to;
        public long time;
        public String data;
        public String desc;
        public String ext;
    }

    /** The newest release that upgrade/check offers; a test may change it. */
    public static class Release {
        public int versionCode = 17;
        public String appVersion = "3.0.4";
        public int upgradePolicy = 0;
        public int type = 0;
        public String upgradeInfo = "";
        public String url = "";
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final List<SmsCode> smsCodes = new ArrayList<>();
    public final List<Topic> topics = new ArrayList<>();
    public final Map<Long, Video> videos = new LinkedHashMap<>();
    public final List<Follow> follows = new ArrayList<>();
    public final List<Block> blocks = new ArrayList<>();
    public final List<Transaction> transactions = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<SubjectMessage> subjectMessages = new ArrayList<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final List<ImMessage> imMessages = new ArrayList<>();
    public final Release release = new Release();
    public double goldPool = 1000000;
    public String videoShareTitle = "F2小视频";
    public String defaultVideoShareTitle = "来F2看看我的3D小视频";

    private final SecureRandom random = new SecureRandom();
    private long nextUid = 10001;
    private long nextVideoId = 1001;
    private long nextId = 1;
    private long lastTime;

    BackendState() {
        seed();
    }

    // ----- helpers for tests and endpoints -----

    public synchronized User user(long uid) {
        return users.get(uid);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByName(String name) {
        for (User u : users.values()) {
            if (name != null && name.equals(u.name)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        for (User u : users.values()) {
            if (token != null && (token.equals(u.token) || token.equals(u.replacedToken))) {
                return u;
            }
        }
        return null;
    }

    /** The last code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).mobile.equals(mobile)) {
                return smsCodes.get(i).code;
            }
        }
        return null;
    }

    /** Makes the user's access token expired: the next call with it gets 20020. */
    public synchronized void expireToken(long uid) {
        users.get(uid).tokenExpiresAt = 0;
        users.get(uid).replacedTokenExpiresAt = 0;
    }

    /** Makes the user's refresh token expired too, so user/refresh refuses it. */
    public synchronized void expireRefreshToken(long uid) {
        users.get(uid).refreshExpiresAt = 0;
    }

    public synchronized boolean isFollowing(long from, long to) {
        return findFollow(from, to) != null;
    }

    /** 0 none, 1 viewer follows other, 2 both follow each other. */
    public synchronized int followStatus(long viewer, long other) {
        if (!isFollowing(viewer, other)) {
            return 0;
        }
        return isFollowing(other, viewer) ? 2 : 1;
    }

    public synchronized List<Video> videosOf(long uid) {
        List<Video> list = new ArrayList<>();
        for (Video v : videos.values()) {
            if (v.uid == uid) {
                list.add(v);
            }
        }
        return list;
    }

    public synchronized Topic topic(long id) {
        for (Topic t : topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    public synchronized Topic topicByName(String name) {
        for (Topic t : topics) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        return null;
    }

    /** A new user with this mobile and nothing else (the profile is filled by user/drawing). */
    public synchronized User addUser(String mobile) {
        User u = new User();
        u.uid = nextUid++;
        u.mobile = mobile;
        u.onionNo = (int) (u.uid + 90000);
        u.inviteCode = "F2" + Long.toString(u.uid, 36).toUpperCase();
        u.imToken = randomHex(24);
        u.createTime = now();
        u.updateTime = u.createTime;
        users.put(u.uid, u);
        return u;
    }

    /** Issues a fresh token pair for the user; the previous ones stop working. */
    public synchronized User startSession(long uid) {
        User u = users.get(uid);
        long now = System.currentTimeMillis();
        u.replacedToken = null;
        u.token = randomHex(16);
        u.tokenExpiresAt = now + ACCESS_SECONDS * 1000;
        u.refreshToken = randomHex(16);
        u.refreshExpiresAt = now + REFRESH_SECONDS * 1000;
        return u;
    }

    /**
     * Unlike a real SMS login, no message goes out: the six-digit code is only kept here, and
     * tests read it with lastSmsCode.
     */
    public synchronized SmsCode issueSmsCode(String mobile, int interfaceType) {
        SmsCode sms = new SmsCode();
        sms.mobile = mobile;
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.interfaceType = interfaceType;
        sms.expiresAt = System.currentTimeMillis() + SMS_VALID_MILLIS;
        smsCodes.add(sms);
        return sms;
    }

    /** True when this code was sent to this mobile and is neither used nor expired. */
    public synchronized boolean hasSmsCode(String mobile, String code) {
        return findSmsCode(mobile, code) != null;
    }

    /** Uses up the matching code; false when the code is wrong, used or expired. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        SmsCode sms = findSmsCode(mobile, code);
        if (sms != null) {
            sms.used = true;
        }
        return sms != null;
    }

    private SmsCode findSmsCode(String mobile, String code) {
        for (SmsCode sms : smsCodes) {
            if (sms.mobile.equals(mobile) && sms.code.equals(code) && !sms.used
                    && sms.expiresAt > System.currentTimeMillis()) {
                return sms;
            }
        }
        return null;
    }

    public synchronized Follow findFollow(long from, long to) {
        for (Follow f : follows) {
            if (f.from == from && f.to == to) {
                return f;
            }
        }
        return null;
    }

    public synchronized void follow(long from, long to) {
        if (findFollow(from, to) == null) {
            Follow f = new Follow();
            f.from = from;
            f.to = to;
            f.time = now();
            follows.add(f);
        }
    }

    public synchronized Block findBlock(long owner, long target) {
        for (Block b : blocks) {
            if (b.owner == owner && b.target == target) {
                return b;
            }
        }
        return null;
    }

    public synchronized Video addVideo(long uid, String desc, String videoUrl, String coverUrl, List<Long> topicIds) {
        Video v = new Video();
        v.id = nextVideoId++;
        v.uid = uid;
        v.videoDesc = desc;
        v.videoUrl = videoUrl;
        v.coverUrl = coverUrl;
        v.topicIds.addAll(topicIds);
        v.createTime = now();
        videos.put(v.id, v);
        return v;
    }

    /** Moves gold and writes both sides' transactions. */
    public synchronized void moveGold(User from, User to, double money, String fromComment, String toComment) {
        from.gold = round(from.gold - money);
        to.gold = round(to.gold + money);
        addTransaction(from.uid, 2, money, to.uid, fromComment);
        addTransaction(to.uid, 1, money, from.uid, toComment);
    }

    public synchronized Transaction addTransaction(long uid, int type, double money, long opposite, String comment) {
        Transaction t = new Transaction();
        t.id = nextId++;
        t.uid = uid;
        t.type = type;
        t.money = money;
        t.opposite = opposite;
        t.comment = comment;
        t.createTime = now();
        transactions.add(t);
        return t;
    }

    public synchronized Block addBlock(long owner, long target) {
        Block b = new Block();
        b.id = nextId++;
        b.owner = owner;
        b.target = target;
        b.time = now();
        blocks.add(b);
        return b;
    }

    public synchronized StoredFile putFile(String key, String hash, String mimeType, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.key = key;
        f.hash = hash;
        f.mimeType = mimeType;
        f.bytes = bytes;
        f.putTime = now();
        files.put(key, f);
        return f;
    }

    /** Stores an IM message, as im/send does (tests may use it to send as the helper 10000). */
    public synchronized ImMessage addImMessage(String from, String to, String data, String desc, String ext) {
        ImMessage m = new ImMessage();
        m.seq = imMessages.size() + 1;
        m.msgId = from + "-" + m.seq + "-" + randomHex(4);
        m.from = from;
        m.to = to;
        m.time = System.currentTimeMillis() / 1000;
        m.data = data;
        m.desc = desc;
        m.ext = ext;
        imMessages.add(m);
        return m;
    }

    /** The gold not yet handed out to users. */
    public synchronized double remainingPool() {
        double given = 0;
        for (User u : users.values()) {
            given += u.gold;
        }
        return round(goldPool - given);
    }

    /** A strictly increasing clock in milliseconds, so every record sorts and pages by time. */
    synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    // ----- starting data -----

    private void seed() {
        User helper = new User();
        helper.uid = HELPER_UID;
        helper.name = "洋葱小助手";
        helper.avatar = "head_girl_1";
        helper.gender = 0;
        helper.onionNo = 100000;
        helper.imToken = randomHex(24);
        users.put(helper.uid, helper);

        String[][] people = {
                {"13800000001", "小鹿", "head_girl_1", "0", "喜欢吃也喜欢拍", "120"},
                {"13800000002", "阿杰", "head_boy_1", "1", "周末去爬山", "50"},
                {"13800000003", "糖糖", "head_girl_2", "0", "家里有两只猫", "200"},
                {"13800000004", "大山", "head_boy_2", "1", "跑步打卡中", "0"},
                {"13800000005", "月亮", "head_girl_3", "0", "唱歌给你听", "30"},
                {"13800000006", "石头", "head_boy_3", "1", "每天一个笑话", "80"},
        };
        long start = System.currentTimeMillis() - 40L * 3600 * 1000;
        for (String[] p : people) {
            User u = addUser(p[0]);
            u.name = p[1];
            u.avatar = p[2];
            u.gender = Integer.valueOf(p[3]);
            u.signature = p[4];
            u.birthday = 631152000000L + u.uid * 86400000L;
            double gold = Double.parseDouble(p[5]);
            if (gold > 0) {
                u.gold = gold;
                addTransaction(u.uid, 1, gold, 0, "新用户赠送洋葱圈");
            }
        }

        String[] topicNames = {"美食", "旅行", "萌宠", "运动", "音乐", "搞笑"};
        for (int i = 0; i < topicNames.length; i++) {
            Topic t = new Topic();
            t.id = i + 1;
            t.name = topicNames[i];
            t.imageUrl = "topics/" + t.id + ".png";
            t.type = i == 0 ? 1 : 0;
            topics.add(t);
            putFile(t.imageUrl, null, "image/png", png(0x6633ff - i * 0x101000));
        }

        String[][] pages = {{"useProtocol", "用户协议"}, {"f2gz", "洋葱规则"}, {"jbsm", "洋葱圈说明"}};
        for (String[] page : pages) {
            putFile("static/protocols/" + page[0] + ".html", null, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head>"
                    + "<meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h1>" + page[1] + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }

        // 30 videos, one an hour, so that the recommend feed has more than one page of 20.
        String[] descs = {"今天的晚饭", "海边的日落", "猫咪在睡觉", "晨跑五公里", "新学的歌", "讲个冷笑话"};
        long[] authors = {10001, 10002, 10003, 10004, 10005, 10006};
        for (int i = 0; i < 30; i++) {
            int topic = i % topicNames.length;
            long uid = authors[(i * 5 + i / 6) % authors.length];
            String videoKey = "videos/" + nextVideoId + ".mp4";
            String coverKey = "covers/" + nextVideoId + ".png";
            List<Long> tags = new ArrayList<>();
            tags.add(topics.get(topic).id);
            Video v = addVideo(uid, "#" + topicNames[topic] + " " + descs[topic] + " " + (i + 1), videoKey, coverKey, tags);
            v.createTime = start + i * 3600L * 1000;
            v.duration = 15;
            v.coverSize = "640*480";
            putFile(coverKey, null, "image/png", png(0x202020 + i * 0x070503));
            putFile(videoKey, null, "video/mp4", placeholderMp4(v.id));
            v.fileSize = files.get(videoKey).bytes.length;
            v.pvCount = (i * 7) % 50;
        }

        long[][] followPairs = {{10001, 10002}, {10002, 10001}, {10001, 10003}, {10004, 10001},
                {10003, 10002}, {10005, 10001}, {10006, 10005}, {10005, 10006}};
        for (long[] pair : followPairs) {
            follow(pair[0], pair[1]);
        }
    }

    /** A small solid-colour PNG, the placeholder of covers and topic images. */
    static byte[] png(int rgb) {
        int w = 64;
        int h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
            pngChunk(out, "IHDR", ihdr);
            pngChunk(out, "IDAT", idat.toByteArray());
            pngChunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /** A placeholder video file: an MP4 'ftyp' box followed by a 'free' box naming the video. */
    static byte[] placeholderMp4(long id) {
        // The file holds only these two boxes and no media track, so a player can't decode it as a
        // video.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(int32(24));
            out.write("ftypisom".getBytes(StandardCharsets.US_ASCII));
            out.write(int32(0x200));
            out.write("isommp41".getBytes(StandardCharsets.US_ASCII));
            byte[] name = ("f2 placeholder video " + id).getBytes(StandardCharsets.US_ASCII);
            out.write(int32(8 + name.length));
            out.write("free".getBytes(StandardCharsets.US_ASCII));
            out.write(name);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
