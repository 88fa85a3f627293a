/*
 * Drives UserRepository, obtained from Injection, against the backend that AppDriver.backend
 * exposes, reading and seeding that backend's state under its lock. Each test signs users in
 * through the repository: it requests a code, then logs in with the SMS code the backend recorded.
 * It then calls repository methods or presenters, whose callback and view interfaces are
 * implemented by the dynamic-proxy recorder Calls. ask and Calls.await wait until the named
 * callback arrives and return its first argument, so every assertion runs after the asynchronous
 * answer. The expired-token test also registers this instance on the default EventBus to collect
 * UserStatusEvent posts.
 */
package com.obtania.f2;

import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.UserStatusEvent;
import com.obtania.f2.data.model.request.CodeRequest;
import com.obtania.f2.data.model.request.LoginRequest;
import com.obtania.f2.data.model.request.SendMessageRequest;
import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.FeedbackResult;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.data.model.response.MessageResult;
import com.obtania.f2.data.model.response.Messages;
import com.obtania.f2.data.model.response.RelativeVideoResult;
import com.obtania.f2.data.model.response.SendMessageVideoResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.presenter.ChatPresenter;
import com.obtania.f2.presenter.FeedBackPresenter;
import com.obtania.f2.presenter.RecomendInfoPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * UserRepository through api/Injection against the backend stand-in: the sign-in chain, the calls that no
 * screen's test makes (the presenters without a screen, the subject messages), and the error paths the callbacks rest on.
 */
public class RepositoryTest extends AppTest {
    /**
     * signIn passes the same device id to both CodeRequest and LoginRequest.
     */
    private static final String DEVICE = "j9-device";
    private final UserRepository repo = Injection.provideUserInfoRepository();
    /**
     * Filled by onUserStatus only while this instance is registered on the bus, which only the
     * expired-token test does, so the other tests leave it empty.
     */
    private final List<UserStatusEvent> events = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void signInSendsTheIssuedCodeThenCallsCarryTheNewToken() {
        LoginResult login = signIn("13904000001");
        BackendState.User user = state().userByMobile("13904000001");
        // getUid returns a Long, so the uid is boxed and both sides are compared as objects.
        assertEquals(Long.valueOf(user.uid), login.getUid());
        // A mobile the backend had not seen before signs in as a new user.
        assertTrue(login.getIsnew());
        assertEquals(user.token, login.getToken());
        // The login stores the token in FApplication's user info, and the following gold call must
        // be answered for this same user.
        assertEquals(user.token, FApplication.getInstance().getUserInfo().getToken());
        // The backend state is edited under its own lock, as every other access in this class
        // does.
        synchronized (state()) {
            user.gold = 12.5;
        }
        // repo::gold serves as the request; the wallet must show the 12.5 set just before.
        GoldMainResult wallet = ask(IUserDataSource.IUserGoldDetailsCallBack.class, repo::gold, "getGoldSuccess");
        assertEquals(12.5, wallet.money, 0.001);
    }

    @Test
    public void feedbackChatReportAndShieldThroughTheirPresenters_subjectMessages() {
        // Each signIn switches the current user, so me is signed in again below and becomes the
        // caller for everything that follows.
        BackendState.User me = named(signIn("13904000002"), "反馈甲");
        BackendState.User other = named(signIn("13904000003"), "作者乙");
        BackendState.Video video = state().addVideo(other.uid, "乙的视频", "videos/1.mp4", "covers/1.png", Collections.emptyList());
        signIn(me.mobile);

        Calls view = new Calls();
        FeedBackPresenter feedback = new FeedBackPresenter(view.as(UserContract.feedBackView.class), repo);
        feedback.feedBack(me.uid, "希望能加弹幕");
        view.await("feedBackSuccess");
        feedback.getFeedbackList(me.uid, 1, 10);
        FeedbackResult.Result list = view.await("getFeedbackListSuccess");
        // One record, because this is the only feedback me has sent.
        assertEquals(1, list.getRecords());
        assertEquals("希望能加弹幕", list.getRows().get(0).getContent());

        // a message to another user's video, then that user's message list holds it
        SendMessageVideoResult.Result sent = ask(IUserDataSource.IUserDataCallbackSendMessage.class,
                c -> repo.subjectMessageg((int) video.id, new SendMessageRequest(me.uid, "你好", "打个招呼"), c), "sendMessageSuccess");
        // The reply names the video's publisher, other, by the nickname that named gave them.
        assertEquals("作者乙", sent.getNickname());
        assertEquals(other.uid, sent.getSubjectPublisherUid());
        // Read as other, the list must hold me's message first.
        MessageResult.Result messages = ask(IUserDataSource.IUserDataCallbackMessageListRefresh.class,
                c -> repo.getMessageListRefresh(other.uid, 1, 10, c), "getMessageListRefreshSuccess");
        Messages first = messages.getRows().get(0);
        assertEquals(Long.valueOf(me.uid), first.getUid());
        assertEquals("反馈甲", first.getNickname());
        assertEquals("你好", first.getContent());

        Calls chat = new Calls();
        ChatPresenter chatPresenter = new ChatPresenter(chat.as(UserContract.ChatReportView.class), repo);
        // The report is filed from the signed-in user (me) against other, with the type passed
        // through unchanged.
        chatPresenter.chatReport(other.uid, 2);
        chat.await("onChatReportSuccess");
        synchronized (state()) {
            BackendState.Report report = state().reports.get(state().reports.size() - 1);
            assertEquals(me.uid, report.fromUid);
            assertEquals(other.uid, report.toUid);
            assertEquals(2, report.type);
        }
        // Shielding leaves a block from me to other in the backend.
        chatPresenter.shieldUser(other.uid);
        chat.await("onShieldUserSuccess");
        assertNotNull(state().findBlock(me.uid, other.uid));
    }

    @Test
    public void recomendInfoPresenterListsRelatedVideos_followsUnfollowsAndShares() {
        BackendState.User author = named(signIn("13904000004"), "作者丙");
        BackendState.User me = named(signIn("13904000005"), "观众丁");
        BackendState.Video video;
        Set<Long> related = new HashSet<>();
        synchronized (state()) {
            // Takes whichever video the state iterates first. Related videos are the other videos
            // that share at least one topic id: with topics {3}, a video with {3,5} counts and a
            // video with no topics does not.
            video = state().videos.values().iterator().next();
            for (BackendState.Video v : state().videos.values()) {
                if (v.id != video.id && !Collections.disjoint(v.topicIds, video.topicIds)) {
                    related.add(v.id);
                }
            }
        }
        Calls view = new Calls();
        RecomendInfoPresenter presenter = new RecomendInfoPresenter(view.as(UserContract.RelativeVideoView.class), repo);
        // The page holds up to 20 videos; the set comparison below expects every related video on
        // this one page.
        presenter.getRelativeVideo(video.id, 1, 20, RecomendInfoPresenter.Type.MORE);
        RelativeVideoResult.Result page = view.await("getRelativeVideoSuccess");
        // The success callback's second argument echoes the Type given to the request.
        assertEquals(RecomendInfoPresenter.Type.MORE, view.args("getRelativeVideoSuccess")[1]);
        Set<Long> got = new HashSet<>();
        for (VideoInfo v : page.getList()) {
            got.add(v.id);
        }
        assertEquals(related, got);

        // Follow and unfollow act for me, the last user signed in.
        presenter.follw(author.uid);
        view.await("follwSuccess");
        assertTrue(state().isFollowing(me.uid, author.uid));
        presenter.unfollow(author.uid);
        view.await("unfollwSuccess");
        assertFalse(state().isFollowing(me.uid, author.uid));
        // feed/share's answer (the share sheet's test follows it to the share targets)
        presenter.getFeedShare(video.id);
        // The share answer's title is the video's description.
        assertEquals(video.videoDesc, view.<FeedShareResult.Result>await("getFeedShareSuccess").getTitle());
    }

    @Test
    public void errorPaths_shortFunds_theServersMessage_anExpiredTokenPostsTokenism() {
        BackendState.User me = named(signIn("13904000006"), "小钱戊");
        BackendState.User target = named(signIn("13904000007"), "对象己");
        signIn(me.mobile);
        long videoId;
        synchronized (state()) {
            // The reward below goes to whichever video the state lists first.
            videoId = state().videos.keySet().iterator().next();
        }
        // 170004: its own callback, nothing moves
        ask(IUserDataSource.IPayRewardCallback.class, c -> repo.payReward(videoId, 1, c), "notSufficientFunds");
        // The refused reward leaves me's balance at 0.
        assertEquals(0, me.gold, 0.001);
        // any other code: the failure callback gets the server's message
        LoginRequest bind = new LoginRequest("openid", 1, 0, "token", "昵称", "head", 0L, "union", 1L, "CN", "zh", "", "");
        // The first argument of the failure callback is the message text the server sent.
        assertEquals("第三方授权验证失败", ask(IUserDataSource.IUserBindCallBack.class,
                c -> repo.accountBindThirdParty(bind, c), "getAccountBindFailure"));
        // 20020: the failure, and UserStatusEvent TOKENISM on the event bus (MainActivity signs out on it)
        state().expireToken(me.uid);
        Calls chat = new Calls();
        // Registered before the call so the TOKENISM post is caught; unregistered in finally so a
        // failed assertion cannot leave this instance on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            new ChatPresenter(chat.as(UserContract.ChatReportView.class), repo).shieldUser(target.uid);
            assertEquals("登录凭证失效，请重新登录", chat.await("onError"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The expired token produces exactly one status event.
        assertEquals(1, events.size());
        assertEquals(UserStatusEvent.Type.TOKENISM, events.get(0).getType());
        // The presenter hides its loading view, passing false.
        assertEquals(Boolean.FALSE, chat.args("hideLoading")[0]);
        // The refused call leaves no block behind.
        assertNull(state().findBlock(me.uid, target.uid));
    }

    @Subscribe
    public void onUserStatus(UserStatusEvent event) {
        events.add(event);
    }

    // ----- steps -----

    private static BackendState state() {
        return AppDriver.backend.state();
    }

    /** Signs in through the repository as LoginPresenter does: sendsms, then joinin with the code the stand-in sent. */
    private LoginResult signIn(String mobile) {
        assertEquals("验证码发送成功", ask(IUserDataSource.IUserDataCallbackCode.class,
                c -> repo.getCode(new CodeRequest(mobile, DEVICE, 1, 1), c), "getCodeSuccess"));
        // Read only after getCodeSuccess, by which time the backend has recorded the code.
        String code = state().lastSmsCode(mobile);
        return ask(IUserDataSource.IUserDataCallbackLogin.class,
                c -> repo.login(new LoginRequest(mobile, code, DEVICE, null), c), "onLoginSuccess");
    }

    private static BackendState.User named(LoginResult login, String name) {
        // The lookup runs outside the lock; only the name assignment is done under it.
        BackendState.User user = state().user(login.getUid());
        synchronized (state()) {
            user.name = name;
        }
        return user;
    }

    /** Makes the request with a callback of the given type and returns the first argument that `name` got. */
    private static <C, T> T ask(Class<C> type, Consumer<C> request, String name) {
        // A fresh recorder per request, so only calls made for this request can satisfy the wait.
        Calls calls = new Calls();
        request.accept(calls.as(type));
        return calls.await(name);
    }

    /** A callback or view of any of the code's interfaces: it keeps the calls it gets (method name, arguments). */
    private static final class Calls implements InvocationHandler {
        /**
         * Iteration in args and await holds this list's lock, which Collections.synchronizedList
         * requires when iterating.
         */
        private final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());

        <T> T as(Class<T> type) {
            // The proxy implements just the one interface, and every call on it reaches invoke.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // equals, hashCode and toString are answered here, so they never appear as recorded
            // callbacks.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "Calls";
            }
            // A method with no parameters gets null args, which is stored as an empty array so
            // await can return null for it.
            calls.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
            return null;
        }

        Object[] args(String name) {
            synchronized (calls) {
                for (Object[] call : calls) {
                    // The name is a regular expression matched against the whole method name; a
                    // plain method name matches only itself, and the first matching call wins.
                    if (((String) call[0]).matches(name)) {
                        return (Object[]) call[1];
                    }
                }
            }
            return null;
        }

        /** Runs the main looper until `name` is called (or a failure comes) and returns its first argument. */
        @SuppressWarnings("unchecked")
        <T> T await(String name) {
            // The second pattern matches, case-insensitively, any method named with fail, faliure
            // or error, such as getAccountBindFailure or onError. This ends the wait early, and
            // the check below then reports the call that came instead. The result of waitUntil is
            // ignored; a timeout is caught by that same check.
            AppDriver.waitUntil(() -> args(name) != null || args("(?i).*(fail|faliure|error).*") != null, 5000);
            Object[] args = args(name);
            if (args == null) {
                StringBuilder got = new StringBuilder();
                synchronized (calls) {
                    for (Object[] call : calls) {
                        got.append(call[0]).append(java.util.Arrays.toString((Object[]) call[1])).append(' ');
                    }
                }
                // The message lists every recorded call with its arguments.
                throw new AssertionError("expected " + name + " but got " + got);
            }
            // A callback with no arguments yields null.
            return args.length == 0 ? null : (T) args[0];
        }
    }
}
