/*
 * Shows the home screen: a top image banner, a gallery of recommended tasks, a list of tasks, and
 * a row of shortcut buttons that open other screens. onCreateView binds the views, reads the login
 * flag, prepares the loading and refresh widgets and asks the server for the home data once. The
 * response is parsed into homeBean, and initData then fills the banner, the gallery and the task
 * list from it in that order. The gallery adapter and the list click listener later index into
 * tuijianBeanList and listBeanList by position, so those lists must stay the same objects the
 * adapters were built from.
 */
package com.example.ygwy.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.ygwy.R;
import com.example.ygwy.activity.CollectActivity;
import com.example.ygwy.activity.InfoPublishActivity;
import com.example.ygwy.activity.MainActivity;
import com.example.ygwy.activity.MoreTaskActivity;
import com.example.ygwy.activity.SearchActivity;
import com.example.ygwy.activity.ServiceCenterActivity;
import com.example.ygwy.activity.TaskDetailActivity;
import com.example.ygwy.activity.WalletActivity;
import com.example.ygwy.activity.WebViewActivity;
import com.example.ygwy.adapter.TaskAdapter;
import com.example.ygwy.bean.HomeBean;
import com.example.ygwy.gallery.GalleryAdapter;
import com.example.ygwy.gallery.GalleryViewPager;
import com.example.ygwy.gallery.ScaleGalleryTransformer;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.DisplayUtils;
import com.example.ygwy.util.GlideImageLoader;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
import com.example.ygwy.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页
 */

public class HomeFragment extends Fragment {
    /**
     * Captured in onCreate, which runs before onCreateView, so it is already set when views are
     * inflated and click handlers build intents.
     */
    private Context mContext;
    /**
     * The next three lists are taken from homeBean and replaced on every successful response;
     * click listeners read them by position.
     */
    private List<HomeBean.DataBean.InfoBean> infoBeanList;
    private List<HomeBean.DataBean.TuijianBean> tuijianBeanList;
    private List<HomeBean.DataBean.ListBean> listBeanList;
    /**
     * Image URLs for the top banner, one per info entry in the same order, rebuilt from scratch on
     * every response.
     */
    private ArrayList<String> imgPath;
    private ArrayList<String> imgTitle;
    private int mCurrentPages = 1;
    private int mTotalPages = 1;
    private GlideImageLoader glideImageLoader;
    /**
     * Last parsed response; initData and initSmallViewPager read it, so it must be assigned before
     * they run.
     */
    private HomeBean homeBean;
    /**
     * Stays null until the user first pulls to refresh; the request callbacks check for null so
     * the first load works without it.
     */
    private RefreshLayout mRefreshlayout;
    private TaskAdapter taskAdapter;
    /**
     * Read again on each click; it decides whether the wallet and collect shortcuts open
     * directly or send the user to log in.
     */
    private boolean isLogin = false;
    /**
     * Requests still running; cleared with the view, and onCreateView asks again for a new one.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * The bound views below are assigned by HomeFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.topBanner)
    Banner topBanner;
    @BindView(R.id.gridModuleView)
    LinearLayout gridModuleView;
    @BindView(R.id.jx_more)
    RelativeLayout jxLayout;
    @BindView(R.id.smallBanner)
    GalleryViewPager galleryViewPager;
    @BindView(R.id.taskRecyclerView)
    RecyclerView taskRecyclerView;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public HomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must come before initRefresh and getHomeData, which both use bound views.
        ButterKnife.bind(this, view);
        StatusBarUtils.setTextDark(mContext, true);
        // SPUtils.get returns Object, so the result is cast; false is passed as the default for a
        // missing key.
        isLogin = (boolean) SPUtils.get(mContext, "is_login", false);
        initRefresh();
        // Added once per view, so one row tap opens one detail after any number of refreshes.
        taskRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("newsId", listBeanList.get(position).getN_id());
                startActivity(intent);
            }
        });
        // The only automatic request; later, data is fetched again through the loading layout's
        // reload or a pull.
        getHomeData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSubscriptions.clear();
    }

    /**
     * Every listed id is routed here by the binding class; each case opens a screen, and unknown
     * ids do nothing.
     */
    @OnClick({R.id.iv_publish, R.id.iv_introduce, R.id.search_view, R.id.firstGridView, R.id.secondGridView,
            R.id.thirdGridView, R.id.fourthGridView, R.id.fifthGridView, R.id.jx_more, R.id.tj_more})
    public void clickBtn(View v) {
        Intent it;
        isLogin = (boolean) SPUtils.get(mContext, "is_login", false);
        switch (v.getId()) {
            case R.id.iv_publish:
                startActivity(new Intent(getActivity(), InfoPublishActivity.class));
                break;
            case R.id.iv_introduce:
                it = new Intent(mContext, WebViewActivity.class);
                // WebViewActivity receives the page address in "link" and its heading in "title".
                it.putExtra("link", "http://app.example/introduce");
                it.putExtra("title", "关于灵活通");
                startActivity(it);
                break;
            case R.id.search_view:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.firstGridView:
                it = new Intent(mContext, WebViewActivity.class);
                it.putExtra("link", "http://app.example/agreement_xq");
                it.putExtra("title", "新手专区");
                startActivity(it);
                break;
            case R.id.secondGridView:
                // The cast requires the host to be MainActivity; any other host throws
                // ClassCastException.
                MainActivity activity = (MainActivity) getActivity();
                // The callback is registered first and skipToFragment is then asked to switch; the
                // callback selects page 1 of the pager it is given.
                activity.setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager viewPager) {
                        viewPager.setCurrentItem(1);
                    }
                });
                activity.skipToFragment();
                break;
            case R.id.thirdGridView:
                // Without login the user is sent to log in and the method returns before the
                // wallet screen opens.
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                    return;
                }
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.fourthGridView:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                    return;
                }
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.fifthGridView:
                startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
                break;
            case R.id.jx_more:
                it = new Intent(mContext, MoreTaskActivity.class);
                // Both "more" links open MoreTaskActivity and differ only in the taskId extra: "1"
                // here, "2" below.
                it.putExtra("taskId", "1");
                startActivity(it);
                break;
            case R.id.tj_more:
                it = new Intent(mContext, MoreTaskActivity.class);
                it.putExtra("taskId", "2");
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the loading layout into its Loading state before any data arrives, and wires the retry
     * and pull-to-refresh handlers.
     */
    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        //初始默认状态
        mLoading.setStatus(LoadingLayout.Loading);
        //重试点击事件
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The layout returns to Loading before the new request, so the error view is
                // replaced while waiting; onNext or onError then sets Success or Error.
                mLoading.setStatus(LoadingLayout.Loading);
                getHomeData();
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The layout is kept so getHomeData's callbacks can finish the pull when the new
                // data has arrived.
                mRefreshlayout = refreshlayout;
                getHomeData();
            }
        });
    }

    /**
     * Sends five empty parameters plus the stored user id (empty if none). The call runs on the io
     * scheduler and results arrive on the main thread, because the callbacks touch views.
     */
    private void getHomeData() {
        mSubscriptions.add(HttpRequest.getHttpInstance().doGetHomeData("", "", "", "", "",
                (String) SPUtils.get(getContext(), "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the Error state, which offers retry, and ends any
                        // pending pull as failed.
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                        if (mLoading != null)
                            mLoading.setStatus(LoadingLayout.Error);

                        if (mRefreshlayout != null)
                            mRefreshlayout.finishRefresh(false);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and may throw IOException, and the
                            // parse may throw JSONException; both are handled as a failed request.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            // A response that signals a failed login logs the user out, and the
                            // method stops before parsing, leaving the views unchanged.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(getActivity());
                                return;
                            }
                            // Must precede initData, which reads homeBean.
                            homeBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), HomeBean.class);
                            initData();
                            // Success is set only after initData has filled the views.
                            if (mLoading != null)
                                mLoading.setStatus(LoadingLayout.Success);

                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                }));
    }

    /**
     * Builds one URL per info entry in order; for example, three entries give three URLs and three
     * banner pages. getData().getInfo() must not be null.
     */
    private void initData() {
        infoBeanList = homeBean.getData().getInfo();
        imgPath = new ArrayList<>();
        for (int i = 0; i < infoBeanList.size(); i++) {
            imgPath.add(infoBeanList.get(i).getPlug_ad_pic());
        }
        initTopBanner();     //顶部轮播图

        //设置banner样式
        initSmallViewPager();
        //初始化任务列表
        listBeanList = homeBean.getData().getList();
        initTaskRecycleView();
    }

    private void initSmallViewPager() {
        tuijianBeanList = homeBean.getData().getTuijian();
        // An empty recommendation list hides both the section header jxLayout and the gallery
        // instead of installing an empty adapter.
        if (tuijianBeanList.size() != 0) {
            TmallBannerAdapter adapter = new TmallBannerAdapter();
            galleryViewPager.setAdapter(adapter);
            galleryViewPager.setPageTransformer(true, new ScaleGalleryTransformer());
            galleryViewPager.setDuration(4000);
            galleryViewPager.startAutoCycle();
            // 每个页面切换的速度
            galleryViewPager.setSliderTransformDuration(1500, null);
        } else {
            jxLayout.setVisibility(View.GONE);
            galleryViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new loader and applies every setting again. start() is chained last, so
     * it runs after every setting above it; slides change every 6000 ms.
     */
    private void initTopBanner() {
        //设置banner样式
        glideImageLoader = new GlideImageLoader();
        topBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        topBanner.setImageLoader(glideImageLoader);
        //设置banner动画效果
        topBanner.setBannerAnimation(Transformer.DepthPage);
        //设置标题集合（当banner样式有显示title时）
        topBanner.setBannerTitles(imgTitle);
        //设置自动轮播
        topBanner.isAutoPlay(true);
        //设置轮播时间
        topBanner.setDelayTime(6000);
        //设置指示器位置（当banner模式中有指示器时）
        topBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片资源
        topBanner.setImages(imgPath).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int posi) {
            }
        }).start();
    }

    /**
     * Provides one gallery page per recommendation, building each page's view from
     * tuijianBeanList.
     */
    class TmallBannerAdapter extends GalleryAdapter {
        @Override
        public int getGallerySize() {
            return tuijianBeanList.size();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getItemView(final int position) {
            // Inflated without a parent, which is why the lint warning is suppressed.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery, null);
            LinearLayout tagLayout = view.findViewById(R.id.ll_tag);
            TextView tvEllipsize = view.findViewById(R.id.tv_ellipsize);
            TextView taskName = view.findViewById(R.id.taskName);
            TextView taskPrice = view.findViewById(R.id.taskPrice);
            // The item comes from index position - 1, so position must lie between 1 and the list
            // size; position 1 shows the first recommendation.
            if (tuijianBeanList.get(position - 1).getNews_key() != null) {
                // A comma-separated key such as "a,b" yields two tags; a null key adds none.
                List<String> tagList = Arrays.asList(tuijianBeanList.get(position - 1).getNews_key().split(","));
                initTags(tagLayout, tagList);
            }
            // Titles longer than five characters show the ellipsis view: a six-character title
            // shows it, a five-character title hides it. The title must not be null.
            if (tuijianBeanList.get(position - 1).getNews_title().length() > 5)
                tvEllipsize.setVisibility(View.VISIBLE);
            else
                tvEllipsize.setVisibility(View.GONE);

            taskName.setText(tuijianBeanList.get(position - 1).getNews_title());
            // The price gets the "元/时" suffix; for example, 20 is shown as "20元/时".
            taskPrice.setText(tuijianBeanList.get(position - 1).getNews_cpprice() + "元/时");
            //点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TaskDetailActivity.class);
                    // The final position is captured, so the click opens the detail of the same
                    // recommendation, passing its N_id as "newsId".
                    intent.putExtra("newsId", tuijianBeanList.get(position - 1).getN_id());
                    startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Tags are added only to an empty layout, so a second call on an already filled layout
         * adds nothing and tags are not doubled.
         */
        private void initTags(LinearLayout tagLayout, List<String> data) {
            if (tagLayout.getChildCount() == 0) {
                for (int i = 0; i < data.size(); i++) {
                    TextView tag = new TextView(mContext);
                    tag.setText(data.get(i));
                    // setTextSize takes sp, so 11 dp is converted to pixels and then to sp.
                    tag.setTextSize(DisplayUtils.px2sp(mContext, DisplayUtils.dip2px(11)));
                    tag.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    tag.setBackgroundResource(R.drawable.text_border_blue);
                    // Padding is given in raw pixels, while the right margin below is converted
                    // from 5 dp.
                    tag.setPadding(8, 3, 8, 3);
                    tag.setGravity(Gravity.CENTER);
                    tag.setLines(1);
                    tag.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DisplayUtils.dip2px(5);
                    tag.setLayoutParams(params);
                    tagLayout.addView(tag);
                }
            }
        }
    }

    /**
     * Creates a new adapter over listBeanList on every response. The click listener resolves
     * positions against that same list, so indexes match what the adapter shows.
     */
    private void initTaskRecycleView() {
        //设置布局管理器
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置默认动画
        taskRecyclerView.setItemAnimator(new DefaultItemAnimator());
        taskAdapter = new TaskAdapter(getContext(), R.layout.item_task, listBeanList);
        taskAdapter.setUpFetchEnable(true);
        taskRecyclerView.setAdapter(taskAdapter);
    }
}
