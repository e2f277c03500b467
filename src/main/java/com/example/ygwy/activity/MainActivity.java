/*
 * Home screen with four tabs: a ViewPager shows the Home, Task, SignUp and Personal fragments
 * through MyAdapter, and the TabLayout gets a custom icon-and-title view for each tab. A fragment
 * can switch pages by registering a FragmentSkipInterface and calling skipToFragment, which hands
 * it the ViewPager. Back presses go through exit, which needs a second press within two seconds to
 * finish. A Handler message clears the pending state after the delay.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.ygwy.R;
import com.example.ygwy.fragment.HomeFragment;
import com.example.ygwy.fragment.PersonalFragment;
import com.example.ygwy.fragment.SignUpFragment;
import com.example.ygwy.fragment.TaskFragment;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
import com.example.ygwy.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private Context mContext;
    private boolean isLogin = false;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> list;
    private FragmentManager mManager;
    private MyAdapter adapter;
    //定义图标 文字
    private String[] titles = {"首页", "任务", "报名", "我的"};
    /**
     * titles and images are read by tab position in getTabView and match the order of the
     * fragments in list, so all three must keep the same length and order.
     */
    private int[] images = {R.drawable.home_selector, R.drawable.task_selector, R.drawable.signup_selector, R.drawable.mine_selector};

    /**
     * 当要跳转到某个Fragment时 实现接口 FragmentSkipInterface 然后查找到MainActivity ，调用方法setFragmentSkipInterface
     * 保存回调对象，再调用 skipToFragment ，由 gotoFragment 方法完成跳转
     */
    public interface FragmentSkipInterface {
        void gotoFragment(ViewPager viewPager);
    }

    /**
     * Null until setFragmentSkipInterface is called; only the last registered callback is kept,
     * and skipToFragment does nothing while it is null.
     */
    private FragmentSkipInterface mFragmentSkipInterface;

    /**
     * 设置回调接口
     *
     * @param fi 跳转回调
     */
    public void setFragmentSkipInterface(FragmentSkipInterface fi) {
        mFragmentSkipInterface = fi;
    }

    public void skipToFragment() {
        if (mFragmentSkipInterface != null) {
            mFragmentSkipInterface.gotoFragment(viewPager);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtils.setTransparent(this);
        mContext = this;

        initView();
    }

    private void initView() {
        // Cast from the stored Boolean, with false as the default when no login was saved.
        isLogin = (Boolean) SPUtils.get(mContext, "is_login", false);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);

        list = new ArrayList<>();

        list.add(new HomeFragment());
        list.add(new TaskFragment());
        list.add(new SignUpFragment());
        list.add(new PersonalFragment());

        mManager = getSupportFragmentManager();

        adapter = new MyAdapter(mManager, this);
        viewPager.setAdapter(adapter);
        //刷新显示的数据
        adapter.notifyDataSetChanged();

        //将ViewPager绑定到TabLayout
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are set after setupWithViewPager because that call creates the tabs from
        // the adapter, one per fragment, so four here.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    /**
     * Serves fragments from the outer list, so the page count is list.size() and position i shows
     * list.get(i).
     */
    class MyAdapter extends FragmentPagerAdapter {
        private Context context;

        public MyAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public View getTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_tab, null);
            TextView textView = view.findViewById(R.id.tv_title);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            textView.setText(titles[position]);
            imageView.setImageResource(images[position]);
            // Copying the TabLayout's tab text colors lets the custom title follow its selected
            // and unselected colors.
            textView.setTextColor(tabLayout.getTabTextColors());
            return view;
        }
    }

    /**
     * True during the two seconds after a first back press.
     */
    private boolean isExit = false;

    /**
     * Any message resets isExit; exit posts message 0 with a 2000 ms delay.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for back, so the default back handling does not start and
        // exit decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: a first press at 0 s sets isExit and toasts; a second press before the message
     * arrives at 2 s calls finish, while a press after 2 s starts over.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.show(this, "再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }
}
