/*
 * Tests the floating panel's pieces against a local ApiServer that is started before and stopped
 * after each test. The pieces are the ball menu's taps and background, the contact activity, the
 * panel's HttpUtils requests and error toasts, and the activity helpers. Requests answer from
 * their own thread by posting to the main looper, so checks wait with await. await idles that
 * looper until a toast text or a delivered message appears.
 */
package com.org.suspension.zk.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.pridebex.agent.aidl.LingliuSdk;
import com.pridebex.agent.sdk.MyApplication;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    private ApiServer server;
    private Activity game;
    private Message delivered;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the looper recycles it after handleMessage returns,
            // which would clear what and obj before the test reads them.
            delivered = Message.obtain(msg);
        }
    };

    private interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the panel's request thread has answered. */
    private static void await(Condition condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds and idles the main looper each time so posted
        // answers are handled; the final assert fails the test if the condition never held.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer in time", condition.holds());
    }

    private static Condition toast(final String text) {
        return new Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private Condition message(final int what) {
        return new Condition() {
            @Override
            public boolean holds() {
                return delivered != null && delivered.what == what;
            }
        };
    }

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        LingliuSdk.getInstance(game).init("10", "20", "gk1001", "Demo");
        LingliuSdk.getInstance(game).outOnCreate(game);
        // A fresh account id per test means getuserinfo is refused until setname has run, as
        // serverRefusalsAndAnUnreachableServerAreShown relies on.
        MyApplication.getAppContext().getGameArgs().setAccount_id("acc-" + System.nanoTime());
    }

    @After
    public void stop() {
        // server is null when serverRefusalsAndAnUnreachableServerAreShown has already stopped it.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void ballMenuTapsReachTheCallbackAndItsBackgroundFollowsTheSide() {
        final StringBuilder taps = new StringBuilder();
        JXBallMenu menu = new JXBallMenu(game);
        menu.setAnimationEnd(new JXBallMenu.CallMenuBlock() {
            @Override
            public void onMenberAction() {
                taps.append("account;");
            }

            @Override
            public void onGiftAction() {
                taps.append("gift;");
            }

            @Override
            public void onPayAction() {
            }

            @Override
            public void onServiceAction() {
            }
        });
        // Only the account and gift taps are checked; pay and service do nothing here.
        menu.findViewById(JXResUtils.getId("menu_account_layout")).performClick();
        menu.findViewById(JXResUtils.getId("menu_gift_layout")).performClick();
        assertEquals("account;gift;", taps.toString());

        android.view.View background = menu.findViewById(JXResUtils.getId("jxsdk_ball_menu_layout"));
        // true selects the right-side background shape and false the left one, checked by the
        // drawable resource each was made from.
        menu.showMenuOration(true);
        assertEquals(JXResUtils.getjxsdkanim("flow_menubg_right_shape"),
                shadowOf(background.getBackground()).getCreatedFromResId());
        menu.showMenuOration(false);
        assertEquals(JXResUtils.getjxsdkanim("flow_menubg_left_shape"),
                shadowOf(background.getBackground()).getCreatedFromResId());
    }

    @Test
    public void contactPanelShowsTheServerContactsAndCopiesThem() throws Exception {
        final WXewmActivity panel = Robolectric.buildActivity(WXewmActivity.class).setup().get();
        final TextView qq = panel.findViewById(JXResUtils.getId("qq_tv"));
        TextView email = panel.findViewById(JXResUtils.getId("email_tv"));
        // The contacts arrive from the server after the activity starts, so the test waits for the
        // QQ text.
        await(new Condition() {
            @Override
            public boolean holds() {
                return qq.getText().toString().equals("客服QQ：800020");
            }
        });
        assertEquals("客服邮箱：kefu20@example.com", email.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) panel.getSystemService(Context.CLIPBOARD_SERVICE);
        qq.performClick();
        // A click copies only the value, without the label before the colon.
        assertEquals("800020", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        email.performClick();
        assertEquals("kefu20@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        panel.findViewById(JXResUtils.getId("lay_erweima")).performClick();
        assertEquals("截图后微信扫一扫添加", ShadowToast.getTextOfLatestToast());
        panel.findViewById(JXResUtils.getId("lay_kefu_cancle")).performClick();
        // The cancel layout finishes the contact activity.
        assertTrue(panel.isFinishing());
    }

    @Test
    public void setNameThenUserInfoReturnsTheNewName() throws Exception {
        HttpUtils.setname(handler, "新名字");
        // setname answers with message 5 and a success toast; getuserinfo answers with message 4,
        // whose obj is a two-item array, here "0" and the new name.
        await(message(5));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        HttpUtils.getuserinfo(handler);
        await(message(4));
        assertArrayEquals(new Object[] {"0", "新名字"}, (Object[]) delivered.obj);
    }

    @Test
    public void serverRefusalsAndAnUnreachableServerAreShown() throws Exception {
        HttpUtils.getuserinfo(handler);
        await(toast("账号不存在"));
        // A name of a single space is refused as empty.
        HttpUtils.setname(handler, " ");
        await(toast("用户名不能为空"));

        server.stop();
        // Set to null so that stop in the After method is skipped.
        server = null;
        HttpUtils.getlianxi(handler);
        await(toast("网络错误"));
        // No request in this test delivered a message: the refusals and the network error only
        // show toasts.
        assertEquals(null, delivered);
    }

    @Test
    public void activityHelpersStartTheTargetAndPopFinishesTheCurrent() {
        JXActivityUtils.pushActivity(game, WXewmActivity.class);
        Intent pushed = shadowOf(game).getNextStartedActivity();
        assertEquals(WXewmActivity.class.getName(), pushed.getComponent().getClassName());
        assertTrue(!game.isFinishing());

        // popActivity starts the target like pushActivity does, but it also finishes the current
        // activity, while pushActivity left the game running.
        JXActivityUtils.popActivity(game, WXewmActivity.class);
        assertEquals(WXewmActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}
