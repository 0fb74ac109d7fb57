package com.talrimex.lugangtong.ui.goodsresource;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.base.fragment.TabFragment;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceDetailActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyUnitPriceActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.QRCodeActivity;
import com.talrimex.lugangtong.ui.goodsresource.fragment.CloseGoodsSourceFragment;
import com.talrimex.lugangtong.ui.goodsresource.fragment.GoodsSourceFragment;
import com.talrimex.lugangtong.utils.PublicApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J14: the goods-source tab of the main screen, with its open and closed lists. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSourceTabTest extends GoodsSourceTestBase {

    /** The main screen as login opens it for 13800000001 (permission "resource"), on the 货源 tab. */
    private void openTab() {
        try {
            String info = HttpTool.postWithAuthNoRetry(HttpTool.buildFormBody(new ArrayList<>()),
                    PublicApplication.httpUrl.userInfo, null);
            GetUserInfoBean.Data user = new Gson().fromJson(info, GetUserInfoBean.class).getData();
            start(intent(MainActivity.class).putExtra("userinfo", user));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // the waybill tab's one-time teach dialog is over the screen
        tap("tv_dismiss");
        tap("rb_huoyuan");
    }

    private Fragment page(Class<? extends Fragment> type) {
        AppCompatActivity host = (AppCompatActivity) app.current();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            if (f instanceof GoodsSourceFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return child;
                    }
                }
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** "goods price" of every row, as the list's adapter binds them. */
    @SuppressWarnings("unchecked")
    private List<String> companiesAndGoods(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != 0) {
                continue;
            }
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_huowu_name)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_danjia)).getText());
        }
        return rows;
    }

    private void tapRow(Fragment page, int position, int childId) {
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        settle();
    }

    private void search(Fragment page, String text) {
        ((EditText) page.getView().findViewById(R.id.et_search)).setText(text);
        page.getView().findViewById(R.id.tv_search).performClick();
        settle();
    }

    @Test
    public void tabListsOpenAndClosedSourcesAndSearches() {
        openTab();
        ViewPager pager = page(GoodsSourceFragment.class).getView().findViewById(R.id.tab_viewpager);
        assertEquals("已开启", pager.getAdapter().getPageTitle(0));
        assertEquals("已关闭", pager.getAdapter().getPageTitle(1));

        Fragment open = page(TabFragment.class);
        Fragment closed = page(CloseGoodsSourceFragment.class);
        assertEquals(3, companiesAndGoods(open).size());
        assertTrue(companiesAndGoods(open).contains("铁矿石 120.00元/吨"));
        assertEquals(1, companiesAndGoods(closed).size());
        assertTrue(companiesAndGoods(closed).contains("铝土矿 102.30元/吨"));

        search(open, "煤炭");
        assertEquals(1, companiesAndGoods(open).size());
        assertTrue(companiesAndGoods(open).contains("煤炭 86.50元/吨"));
        search(open, "没有这种货");
        assertEquals(View.VISIBLE, open.getView().findViewById(R.id.tv_tips).getVisibility());
        assertEquals("暂无货源", ((android.widget.TextView) open.getView().findViewById(R.id.tv_tips)).getText().toString());
    }

    @Test
    public void openListPagesTenAtATimeUntilTheCountIsReached() {
        synchronized (backend.store()) {
            for (int i = 0; i < 12; i++) {
                JsonObject s = backend.store().find("goodsSources", "lineGoodsRelId", "3002").deepCopy();
                s.addProperty("lineGoodsRelId", "39" + i);
                s.addProperty("goodsName", "焦炭" + i);
                backend.store().list("goodsSources").add(s);
            }
        }
        openTab();
        Fragment open = page(TabFragment.class);
        RecyclerView list = open.getView().findViewById(R.id.recycler);
        assertEquals(10, companiesAndGoods(open).size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(15, companiesAndGoods(open).size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(15, companiesAndGoods(open).size());
    }

    @Test
    public void sourceClosedOnItsDetailMovesToTheClosedList() {
        openTab();
        Fragment open = page(TabFragment.class);
        tapRow(open, 0, 0);
        GoodsSourceDetailActivity detail = (GoodsSourceDetailActivity) app.current();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_huoyuan_open).getVisibility());
        assertTrue(app.shows("铁矿石"));

        tap("iv_huoyuan_open");
        assertEquals("货源已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("CLOSESOURCE", record("3001").get("status").getAsString());
        // back on the tab: the open list reloaded, the closed list shows it after a refresh
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(2, companiesAndGoods(open).size());
        Fragment closed = page(CloseGoodsSourceFragment.class);
        search(closed, "");
        assertTrue(companiesAndGoods(closed).contains("铁矿石 120.00元/吨"));
    }

    @Test
    public void rowButtonsOpenThePriceEditAndTheQrCodes() {
        openTab();
        Fragment open = page(TabFragment.class);
        tapRow(open, 0, R.id.bt_modify_danjia);
        assertTrue(app.current() instanceof ModifyUnitPriceActivity);
        assertEquals("货源", ((TextView) app.find("tv_back")).getText().toString());
        type("et_danjia", "130.5");
        tap("tv_save");
        assertEquals("130.50", record("3001").get("carriageUnitPrice").getAsString());
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(companiesAndGoods(open).contains("铁矿石 130.50元/吨"));

        // the closed list's button too: its row is reloaded with the new price
        Fragment closed = page(CloseGoodsSourceFragment.class);
        tapRow(closed, 0, R.id.bt_modify_danjia);
        type("et_danjia", "110");
        tap("tv_save");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("110.00", record("3004").get("carriageUnitPrice").getAsString());
        assertTrue(companiesAndGoods(closed).contains("铝土矿 110.00元/吨"));

        tapRow(open, 0, R.id.bt_see_ewm);
        assertTrue(app.current() instanceof QRCodeActivity);
        assertEquals("货源", ((TextView) app.find("tv_back")).getText().toString());
    }
}
