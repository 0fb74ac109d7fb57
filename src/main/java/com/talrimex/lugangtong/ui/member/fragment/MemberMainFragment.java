/*
 * Shows a two-tab member screen with drivers on page 0 and fleet captains on page 1, each a
 * pull-to-refresh list paged from a server endpoint. onCreateView inflates and binds once, then
 * setupViews builds the pager, adapters, and the refresh, load-more and search listeners, all of
 * which end in loadDrivers or loadCaptains. Those post the page and keyword as JSON on an IO
 * thread, parse the reply with Gson and apply it on the main thread. Page numbers are kept per
 * tab, while searchKeyword, hasMoreData and tvTips are shared by both tabs. A search goes through
 * SearchActivity, and its returned keyword reloads the matching tab from page 1 in
 * onActivityResult.
 */
package com.talrimex.lugangtong.ui.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;
import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.member.adapter.MemberCaptainListAdapter;
import com.talrimex.lugangtong.ui.member.adapter.MemberDriverListAdapter;
import com.talrimex.lugangtong.ui.member.adapter.MemberViewPageAdapter;
import com.talrimex.lugangtong.ui.member.bean.MemberCaptainListBean;
import com.talrimex.lugangtong.ui.member.bean.MemberDriverListBean;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * gson, pageSize, disposables and openActivity are not declared here; they come from BaseFragment.
 */
public class MemberMainFragment extends BaseFragment {

    /**
     * Sent to SearchActivity both as the request code and as the "code_flag" extra;
     * onActivityResult compares the returned result code against this and REQUEST_CAPTAIN_SEARCH
     * to pick the tab to reload.
     */
    public static final int REQUEST_DRIVER_SEARCH = 200; //司机搜索
    public static final int REQUEST_CAPTAIN_SEARCH = 201; //车队长搜索
    /**
     * Extra key read from the Intent that SearchActivity returns, holding the new keyword.
     */
    public static final String searchContentKey="content"; //搜索回传key
    public static final int driverTabIndex = 0;
    public static final int captainTabIndex = 1;

    /**
     * Kept across view recreation, so onCreateView inflates and runs setupViews only once per
     * fragment instance.
     */
    private View rootView;
    View contentView;
    Unbinder unbinder;
    TabLayout mTabLayout;
    ViewPager tabViewpager;

    EditText etSearch;

    TextView tvTips;
    TextView tvdes;

    SwipeRefreshLayout driverRefreshLayout;
    RecyclerView driverList;
    /**
     * Backing list shared with driverAdapter; the response handlers clear and refill it in place
     * and hand it back to the adapter, so row clicks index the same rows that are displayed.
     */
    List<MemberDriverListBean.Data> driverItems=new ArrayList<>();
    private MemberDriverListAdapter driverAdapter;

    SwipeRefreshLayout captainRefreshLayout;
    RecyclerView captainList;
    List<MemberCaptainListBean.Data> captainItems=new ArrayList<>();
    private MemberCaptainListAdapter captainAdapter;
    /**
     * Time of the last search tap that opened SearchActivity; further taps within
     * clickIntervalMillis (2000 ms) of it are ignored.
     */
    private long lastSearchClickTime;//最后一次搜索按钮的时间
    private long clickIntervalMillis=2000L;

    //搜索关键字
    private String searchKeyword;
    private boolean isLoaded;

    List<View> pageViews;
    //数据源
    private List<String> tabTitles=new ArrayList<>();
    private List<String> pendingTabs=new ArrayList<>();

    /**
     * One flag for both tabs, set by whichever list response was handled last and read by both
     * load-more listeners.
     */
    private boolean hasMoreData;
    /**
     * 1-based page that loadDrivers requests next; reset to 1 on refresh, tab switch, visibility
     * change and search, raised by load-more and stepped back after a failed load-more.
     */
    private int driverPage=1;
    /**
     * Page total derived from the server's count, rounded up; a load-more past it ends instead of
     * appending.
     */
    private int driverPageCount=0;
    private int captainPage=1;
    private int captainPageCount=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the container from the previous view lifecycle,
        // so it is rebound and detached; returning a view that already has a parent would make the
        // framework's addView throw.
        if (rootView != null) {
            unbinder=ButterKnife.bind(this,rootView);
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_member_main_layout, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            setupViews();
        }
        return rootView;
    }

    private void setupViews() {
        // Clears any tabs and pager children before the two pages are added.
        mTabLayout.removeAllTabs();
        tabViewpager.removeAllViews();
        if (pendingTabs!=null){
            pendingTabs.clear();
            tabTitles.clear();
        }

        //司机
        View driverView= LayoutInflater.from(getActivity()).inflate(R.layout.vp_driver_layout, null);
        // The page layouts are inflated standalone for MemberViewPageAdapter, so their lists and
        // refresh layouts are looked up directly instead of through ButterKnife.
        driverList=driverView.findViewById(R.id.rv_driver);
        driverRefreshLayout=driverView.findViewById(R.id.srl_driver);
        //车队长
        View captainView= LayoutInflater.from(getActivity()).inflate(R.layout.vp_captain_layout, null);
        captainList=captainView.findViewById(R.id.rv_captain);
        captainRefreshLayout=captainView.findViewById(R.id.srl_captain);

        // Order matters: index 0 must be the driver page because onPageSelected, the search touch
        // handler and setUserVisibleHint all treat item 0 as drivers.
        pageViews = new ArrayList<>();
        pageViews.add(driverView);
        pageViews.add(captainView);

        tabTitles.add("司机");
        tabTitles.add("车队长");


        // Pull-to-refresh clears the search keyword and reloads that tab from page 1.
        driverRefreshLayout.setOnRefreshListener(()->{reloadDrivers();});
        captainRefreshLayout.setOnRefreshListener(()->{reloadCaptains();});

        MemberViewPageAdapter memberViewPageAdapter = new MemberViewPageAdapter(pageViews, tabTitles);
        for (String pageTypeName : tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(pageTypeName));
        }
        mTabLayout.setupWithViewPager(tabViewpager);
        tabViewpager.setAdapter(memberViewPageAdapter);
        // Scroll callbacks are unused; only page selection triggers a load.
        tabViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is the driver list and is the only one that shows the description line.
                // Switching tabs reloads that tab from page 1.
                if (i==0){
                    tvdes.setVisibility(View.VISIBLE);
                    driverPage=1;
                  loadDrivers();
                }else {
                    tvdes.setVisibility(View.GONE);
                    captainPage=1;
                    loadCaptains();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //司机
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        driverList.setLayoutManager(layoutManager);
        driverAdapter = new MemberDriverListAdapter(R.layout.item_member_list_layout,driverItems,getActivity());
        driverList.setAdapter(driverAdapter);
        // Opens the driver detail screen with the tapped row's car id and user id, read from
        // driverItems at the clicked position.
        driverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                b.putString("end_car_id",driverItems.get(position).getEndcarId());
                b.putString("end_user_id",driverItems.get(position).getEnduserId());
                openActivity(MemberDetailActivity.class,b);
            }
        });

        //车队长
        LinearLayoutManager captainlayoutManager = new LinearLayoutManager(getActivity());
        captainlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        captainList.setLayoutManager(captainlayoutManager);
        captainAdapter = new MemberCaptainListAdapter(R.layout.item_captain_layout,captainItems,getActivity());
        captainList.setAdapter(captainAdapter);
        captainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                // The captain id is passed as a String extra, built by concatenating it with an
                // empty string.
                b.putString("captain_id",""+captainItems.get(position).getId());
                openActivity(CaptainDetailActivity.class,b);
            }
        });


        //加载更多
        driverAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page only while hasMoreData is true; otherwise it
                // marks the list as fully loaded.
                if (hasMoreData){
                    driverPage++;
                    loadDrivers();
                }else {
                    driverAdapter.loadMoreEnd();
                }
            }
        }, driverList);
        captainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same rule as the driver list, raising captainPage before loading.
                if (hasMoreData){
                    captainPage++;
                    Log.e("ASDD","shuaxin333"+captainPage);
                    loadCaptains();
                }else {
                    captainAdapter.loadMoreEnd();
                }

            }
        }, captainList);

        // The search box is made non-editable and non-focusable, so it works only as a button; the
        // touch listener below opens SearchActivity instead.
        etSearch.setCursorVisible(false);
        etSearch.setKeyListener(null);
        etSearch.setInputType(InputType.TYPE_NULL);
        etSearch.setFocusable(false);
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 判断上次点击时间与本次点击时间间隔，用于屏蔽过快点击
                    if ((System.currentTimeMillis() - lastSearchClickTime) > clickIntervalMillis) {
                         // The current box text is passed as the starting query, and the request
                         // code follows the visible page: 200 for drivers, 201 for captains.
                         Intent intent=new Intent(getActivity(),SearchActivity.class);
                         intent.putExtra("search_content",etSearch.getText().toString().trim());
                         if (tabViewpager.getCurrentItem()==0){
                             intent.putExtra("code_flag",REQUEST_DRIVER_SEARCH);
                             startActivityForResult(intent,REQUEST_DRIVER_SEARCH);
                          }else {
                             intent.putExtra("code_flag",REQUEST_CAPTAIN_SEARCH);
                             startActivityForResult(intent,REQUEST_CAPTAIN_SEARCH);
                          }
                        // 每次点击有效后设置本次有效点击时间
                        lastSearchClickTime = System.currentTimeMillis();
                    }
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
    }

    /**
     * Clears the keyword so the refreshed first page is unfiltered.
     */
    private void reloadDrivers(){
        driverPage=1;
        searchKeyword="";
        loadDrivers();
    }

    private void reloadCaptains(){
        captainPage=1;
        searchKeyword="";
        loadCaptains();
    }

    /**
     * Puts the current keyword back in the search box, shows the spinner, then requests driverPage
     * with size 10 and hands the parsed reply to handleDriverResult. searchKeyword is null until a
     * refresh or search sets it, and TextUtils.isEmpty treats null as empty.
     */
    private void loadDrivers(){
        if (TextUtils.isEmpty(searchKeyword)){
            etSearch.setText("");
        }else {
            etSearch.setText(searchKeyword);
        }
        driverRefreshLayout.setRefreshing(true);

        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("param", searchKeyword);
        nameValuePairs.put("page", ""+driverPage);
        nameValuePairs.put("size", "10");

        // The HTTP call runs on an IO thread. A null body emits nothing, so only onComplete runs
        // and the spinner stops with the list unchanged.
        Observable.create((ObservableEmitter<Object> emitter) -> {
            String postBodyJson = gson.toJson(nameValuePairs);
            String result;
            result=HttpTool.postJsonStrict(PublicApplication.httpUrl.selectEndDriverUser,postBodyJson);
            if (result!=null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .map(responseObj -> {
            String responseJson = (String) responseObj;
            return parseDriverList(responseJson);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the inherited disposables container when that
                // container exists.
                if (disposables != null) {
                    disposables.add(d);
                }
            }
            @Override
            public void onNext(Object o) {
                 MemberDriverListBean result= (MemberDriverListBean) o;
                 handleDriverResult(result);
            }
            @Override
            public void onError(Throwable e) {
                // The spinner is touched only while the host activity is alive.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    driverRefreshLayout.setRefreshing(false);
                }
                // A failed load-more steps the page back so a retry asks for the same page; a
                // failed first page only stops the spinner.
                if (driverPage > 1) {
                    driverPage--;
                    driverAdapter.loadMoreFail();
                }
            }
            @Override
            public void onComplete() {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    driverRefreshLayout.setRefreshing(false);
                }
            }
         // Drops replies that arrive after the activity is gone and toasts when the body or code
         // is missing; otherwise it applies the page according to the code.
         public void handleDriverResult(MemberDriverListBean result) {
            if (getActivity()==null||getActivity().isDestroyed()){
                return;
            }
            if (result == null||result.getCode()==null) {
                ToastUtil.show("服务器繁忙，请稍后再试");
                return;
            }
            switch (result.getCode()) {
                case "success":
                  tvTips.setVisibility(View.GONE);

                  // Page count is the total count divided by pageSize, rounded up. If pageSize is
                  // 10, a count of 25 gives 25/10+1 = 3, and a count of 20 gives 20/10 = 2.
                  if (result.getCount()%pageSize==0){
                       driverPageCount=result.getCount()/pageSize;
                  }else {
                       driverPageCount=result.getCount()/pageSize+1;
                  }
                  //加载的数量小于总数量时，才执行加载更多
                  hasMoreData = pageSize <= result.getCount();

                  // The first page replaces the rows and reattaches the adapter. A later page is
                  // appended only while it is within driverPageCount; past that, load-more is
                  // ended.
                  if (driverPage==1){
                      driverItems.clear();
                      driverItems.addAll(result.getData());
                      driverList.setAdapter(driverAdapter);
                      driverAdapter.setNewData(driverItems);
                      driverAdapter.loadMoreComplete();
                  } else {
                      if (driverPage<=driverPageCount){
                          driverItems.addAll(result.getData());
                          driverAdapter.notifyDataSetChanged();
                          driverAdapter.loadMoreComplete();
                     }else {
                          driverAdapter.loadMoreEnd();
                      }
                  }
                break;
                // An "error" code still carries rows. The tip line shows the server message, or a
                // message naming searchKeyword when that message is empty, and the rows follow the
                // same page rules as success.
                case "error":
                    tvTips.setVisibility(View.VISIBLE);
                    hasMoreData = pageSize <= result.getCount();

                    if (TextUtils.isEmpty(result.getMsg())){
                        tvTips.setText("搜索结果无【"+searchKeyword+"】司机关联信息，以下为【"+searchKeyword+"】车主关联的车辆信息");
                    }else {
                        tvTips.setText(result.getMsg());
                    }

                    if (result.getCount()%pageSize==0){
                        driverPageCount=result.getCount()/pageSize;
                    }else {
                        driverPageCount=result.getCount()/pageSize+1;
                    }
                    if (driverPage==1){
                        driverItems.clear();
                        driverItems.addAll(result.getData());
                        driverAdapter.notifyDataSetChanged();
                        driverAdapter.loadMoreComplete();
                    } else {
                        if (driverPage<=driverPageCount){
                            driverItems.addAll(result.getData());
                            driverAdapter.notifyDataSetChanged();
                            driverAdapter.loadMoreComplete();
                        }else {
                            driverAdapter.loadMoreEnd();
                        }
                    }
                    driverAdapter.notifyDataSetChanged();
                    break;
                // Any other code only hides the tip line and leaves the list and load-more state
                // as they are.
                default:
                    tvTips.setVisibility(View.GONE);
                    break;
               }
             }
          });
      }

      /**
       * Malformed JSON throws here and is routed to onError; an empty body parses to null, which
       * RxJava's map also turns into an error.
       */
      private static MemberDriverListBean parseDriverList(String jsonString) throws Exception {
        return new Gson().fromJson(jsonString, MemberDriverListBean.class);
      }

    /**
     * Same flow as loadDrivers against the captain endpoint, using captainPage, captainItems and
     * handleCaptainResult.
     */
    private void loadCaptains(){
        if (TextUtils.isEmpty(searchKeyword)){
            etSearch.setText("");
        }else {
            etSearch.setText(searchKeyword);
        }

        captainRefreshLayout.setRefreshing(true);

        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("param", searchKeyword);
        nameValuePairs.put("page", ""+captainPage);
        nameValuePairs.put("size", "10");

        Observable.create((ObservableEmitter<Object> emitter) -> {
            String postBodyJson = gson.toJson(nameValuePairs);
            String result;
            result=HttpTool.postJsonStrict(PublicApplication.httpUrl.captainListPage,postBodyJson);
            if (result!=null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .map(responseObj -> {
            String responseJson = (String) responseObj;
            return parseCaptainList(responseJson);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }
            @Override
            public void onNext(Object o) {
                MemberCaptainListBean result= (MemberCaptainListBean) o;
                handleCaptainResult(result);
            }
            @Override
            public void onError(Throwable e) {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    captainRefreshLayout.setRefreshing(false);
                }
                // As with drivers, a failed load-more steps captainPage back so the retry requests
                // the same page.
                if (captainPage > 1) {
                    captainPage--;
                    captainAdapter.loadMoreFail();
                }
            }
            @Override
            public void onComplete() {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    captainRefreshLayout.setRefreshing(false);
                }
            }
            // Mirrors handleDriverResult for captainItems and captainPageCount, including the same
            // tip text for an "error" code.
            public void handleCaptainResult(MemberCaptainListBean result) {
                if (getActivity()==null||getActivity().isDestroyed()){
                    return;
                }
                if (result == null||result.getCode()==null) {
                    ToastUtil.show("服务器繁忙，请稍后再试");
                    return;
                }
                switch (result.getCode()) {
                    case "success":
                        tvTips.setVisibility(View.GONE);
                        if (result.getCount()%pageSize==0){
                            captainPageCount=result.getCount()/pageSize;
                        }else {
                            captainPageCount=result.getCount()/pageSize+1;
                        }
                        //加载的数量小于总数量时，才执行加载更多
                        hasMoreData = pageSize <= result.getCount();

                        if (captainPage==1){
                            captainItems.clear();
                            captainItems.addAll(result.getData());
                            captainList.setAdapter(captainAdapter);
                            captainAdapter.setNewData(captainItems);
                            captainAdapter.loadMoreComplete();
                        } else {
                            if (captainPage<=captainPageCount){
                                captainItems.addAll(result.getData());
                                captainAdapter.notifyDataSetChanged();
                                captainAdapter.loadMoreComplete();
                            }else {
                                captainAdapter.loadMoreEnd();
                            }
                         }
                         break;
                       case "error":
                           tvTips.setVisibility(View.VISIBLE);
                            hasMoreData = pageSize <= result.getCount();
                            if (TextUtils.isEmpty(result.getMsg())){
                                tvTips.setText("搜索结果无【"+searchKeyword+"】司机关联信息，以下为【"+searchKeyword+"】车主关联的车辆信息");
                            }else {
                                tvTips.setText(result.getMsg());
                            }

                           if (result.getCount()%pageSize==0){
                               captainPageCount=result.getCount()/pageSize;
                           }else {
                               captainPageCount=result.getCount()/pageSize+1;
                           }
                           if (captainPage==1){
                               captainItems.clear();
                               captainItems.addAll(result.getData());
                               captainAdapter.notifyDataSetChanged();
                               captainAdapter.loadMoreComplete();
                           } else {
                               if (captainPage<=captainPageCount){
                                   captainItems.addAll(result.getData());
                                   captainAdapter.notifyDataSetChanged();
                                   captainAdapter.loadMoreComplete();
                               }else {
                                   captainAdapter.loadMoreEnd();
                               }
                         }
                                break;
                            default:
                                tvTips.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
    }

    private static MemberCaptainListBean parseCaptainList(String jsonString) throws Exception {
        return new Gson().fromJson(jsonString, MemberCaptainListBean.class);
    }

    /**
     * Can run before onCreateView, which the tabViewpager null check covers. Once the views exist,
     * it reloads the current tab from page 1 whether isVisibleToUser is true or false, keeping the
     * keyword.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
           Log.e("ASDD","setUserVisibleHint");
        if (tabViewpager!=null){
            if (tabViewpager.getCurrentItem()==0){
                driverPage=1;
                loadDrivers();
            }else {
                captainPage=1;
                Log.e("ASDD","shuaxin444"+captainPage);
                loadCaptains();
            }
          }
    }

    /**
     * Chooses by resultCode rather than requestCode. A result of 200 reloads drivers and 201
     * reloads captains, each from page 1 with the keyword from the "content" extra; any other
     * result, such as a cancel (0), does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case REQUEST_DRIVER_SEARCH:
                driverPage=1;
                searchKeyword=data.getStringExtra(searchContentKey);
                loadDrivers();
                break;
            case REQUEST_CAPTAIN_SEARCH:
                captainPage=1;
                searchKeyword=data.getStringExtra(searchContentKey);
                Log.e("ASDD","shuaxin555"+captainPage);
                loadCaptains();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ASDD","onresum");
    }
}
