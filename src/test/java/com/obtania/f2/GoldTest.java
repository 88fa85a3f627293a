package com.obtania.f2;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obtania.f2.activity.GoldActivity;
import com.obtania.f2.activity.GoldDetailsActivity;
import com.obtania.f2.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Tipping a video's author with gold from the home feed; the wallet and its transactions on both sides. The app has
 * no top-up and no cheap way to publish, so the users' starting gold and the author's video are put in the backend's
 * state.
 */
public class GoldTest extends AppTest {

    /** A user of this class's range with a name, so the sign-in goes straight to the main screen. */
    private static BackendState.User user(String mobile, String name, double gold) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            BackendState.User u = state.addUser(mobile);
            u.name = name;
            u.gender = 1;
            if (gold > 0) {
                u.gold = gold;
                state.addTransaction(u.uid, 1, gold, 0, "新用户赠送洋葱圈");
            }
            return u;
        }
    }

    /** A new video of the author, the newest of the recommend feed. */
    private static BackendState.Video video(BackendState.User author, String desc) {
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            BackendState.Video seeded = state.videos.values().iterator().next();
            return state.addVideo(author.uid, desc, seeded.videoUrl, seeded.coverUrl, Collections.emptyList());
        }
    }

    /** The gold icon of the first video on the home tab, once the feed shows it. */
    private static View firstGoldIcon(MainActivity main, String desc) {
        RecyclerView feed = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        assertTrue(AppDriver.waitUntil(() -> feed.findViewHolderForAdapterPosition(0) != null
                && AppDriver.texts(feed.findViewHolderForAdapterPosition(0).itemView).contains(desc), 5000));
        return feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_gold);
    }

    /**
     * Me → the gold row → the wallet → its transactions, checking the balance on both screens; back on the me tab
     * with the texts of the newest row: comment, time, amount.
     */
    private static List<String> wallet(MainActivity main, String balance) {
        AppDriver.click(main.findViewById(R.id.bottom_nav_me));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(main).contains(balance + "洋葱圈"), 5000));
        AppDriver.click(main.findViewById(R.id.rl_gold));
        GoldActivity gold = AppDriver.awaitScreen(GoldActivity.class);
        TextView figure = gold.findViewById(R.id.tv_gold_num);
        assertTrue(AppDriver.waitUntil(() -> balance.equals(figure.getText().toString()), 5000));
        assertTrue(((TextView) gold.findViewById(R.id.tv_annnounce)).getText().toString().startsWith("洋葱圈池总量1000000  可购买洋葱圈"));
        AppDriver.click(gold.findViewById(R.id.rl_gold_des));
        GoldDetailsActivity details = AppDriver.awaitScreen(GoldDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.getAdapter().getItemViewType(0) == 0, 5000));
        List<String> newest = AppDriver.texts(list.findViewHolderForAdapterPosition(0).itemView);
        AppDriver.click(details.findViewById(R.id.iv_back));
        AppDriver.click(gold.findViewById(R.id.iv_back));
        assertSame(main, AppDriver.front());
        return newest;
    }

    @Test
    public void aTipShowsInBothWallets() {
        BackendState.User viewer = user("13911000001", "打赏甲", 100);
        BackendState.User author = user("13911000002", "作者乙", 0);
        video(author, "乙的第一条视频");
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, viewer.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_home));

        AppDriver.click(firstGoldIcon(main, "乙的第一条视频"));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        AppDriver.type(pay.findViewById(R.id.et_pay), "12.5");
        AppDriver.click(pay.findViewById(R.id.btnAlertDialogPositive));
        assertTrue(AppDriver.waitUntil(() -> "成功打赏作者乙 12.50洋葱圈".equals(AppDriver.lastToast()), 5000));
        assertFalse(pay.isShowing());
        assertEquals(87.5, viewer.gold, 0.001);
        assertEquals(12.5, author.gold, 0.001);

        List<String> spent = wallet(main, "87.50");
        assertEquals("打赏作者乙", spent.get(0));
        assertEquals("-12.50", spent.get(2));

        // the author's side, after the viewer signs out in the settings
        AppDriver.signOut(main);
        AppDriver.signIn(main, author.mobile);
        List<String> earned = wallet(main, "12.50");
        assertEquals("打赏甲打赏了你的视频", earned.get(0));
        assertEquals("+12.50", earned.get(2));
    }

    /** Types key by key, each key going through the field's filters. */
    private static String keys(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.getText().append(String.valueOf(c));
        }
        AppDriver.idle(50);
        return field.getText().toString();
    }

    /** The view with that id in the topmost window (a popup) that holds one. */
    private static View windowView(int id) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && windows.get(i).isShown()) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void theAmountRules_emptyAmount_shortFundsOpenTheWallet_whoseListPages() {
        BackendState.User giver = user("13911000003", "送礼丙", 10);
        BackendState.User viewer = user("13911000004", "小钱丁", 0);
        BackendState state = AppDriver.backend.state();
        synchronized (state) {
            for (int i = 0; i < 21; i++) {
                state.moveGold(giver, viewer, 0.25, "打赏小钱丁", "送礼丙打赏了你的视频");
            }
        }
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, viewer.mobile);
        AppDriver.click(main.findViewById(R.id.bottom_nav_home));
        RecyclerView feed = main.findViewById(R.id.home_f2videoplaer_recyclerview);
        assertTrue(AppDriver.waitUntil(() -> feed.findViewHolderForAdapterPosition(0) != null, 5000));
        AppDriver.click(feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_gold));
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText amount = pay.findViewById(R.id.et_pay);

        // the amount field: a point first becomes "0.", no leading zero, one point, two decimals
        assertEquals("0.5", keys(amount, ".5"));
        amount.setText("");
        assertEquals("0", keys(amount, "05"));
        amount.setText("");
        assertEquals("12.34", keys(amount, "12.3.45"));

        // empty: the dialog stays
        amount.setText("");
        AppDriver.click(pay.findViewById(R.id.btnAlertDialogPositive));
        assertEquals("请输入金币", AppDriver.lastToast());
        assertTrue(pay.isShowing());

        // more than the balance (5.25): the pay dialog closes, the short-funds popup opens the wallet
        keys(amount, "6");
        AppDriver.click(pay.findViewById(R.id.btnAlertDialogPositive));
        assertTrue(AppDriver.waitUntil(() -> windowView(R.id.btnPositive) != null, 5000));
        assertFalse(pay.isShowing());
        assertEquals(5.25, viewer.gold, 0.001);
        AppDriver.click(windowView(R.id.btnPositive));
        GoldActivity gold = AppDriver.awaitScreen(GoldActivity.class);
        assertTrue(AppDriver.waitUntil(() -> "5.25".equals(((TextView) gold.findViewById(R.id.tv_gold_num)).getText().toString()), 5000));

        // a long press on the QR code saves it
        gold.findViewById(R.id.iv_code).performLongClick();
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("保存成功", AppDriver.lastToast());

        // 21 moves: a page of 20 rows (and the footer), then the last one when the list reaches its end
        AppDriver.click(gold.findViewById(R.id.rl_gold_des));
        GoldDetailsActivity details = AppDriver.awaitScreen(GoldDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 21, 5000));
        list.scrollToPosition(20);
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 22, 5000));
        list.scrollToPosition(21);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("没有更多了"), 5000));
    }
}
