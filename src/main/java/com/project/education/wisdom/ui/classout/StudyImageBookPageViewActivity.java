/*
 * Shows a picture book one section at a time as swipeable page images, and gates reading behind a
 * paywall after a number of pictures. onCreate binds the views, reads the launch extras, and
 * builds the side section menu and the pager adapter. It then requests the section list, whose
 * callback loads the images of the chosen section into the list shared with the pager adapter. The
 * previous/next buttons and the side menu replace the loaded images with another section. In
 * onDestroy the time between creation and destruction is reported to the server, tagged with a
 * code picked from the launch source.
 */
package com.project.education.wisdom.ui.classout;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.BookImagePagerAdapter;
import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.bean.BookSection;
import com.project.education.wisdom.bean.IntRange;
import com.project.education.wisdom.handler.ApiHandler;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.Lists;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;
import com.project.education.wisdom.view.BookPageView;
import com.project.education.wisdom.view.XCSlideView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 绘本课外 >> 书籍关联图片阅读
 */
public class StudyImageBookPageViewActivity
    extends FragmentActivity
    implements BookImagePagerAdapter.PagerListener
{
    // 以下参数从 Intent 中获取，部分用于退出时统计阅读时间
    private String feedId = "", columnId = "", userId = "", isVip = "", price = "", paymentStatus = "", discount = "", bookName = "", onlyReadType = "", whereComeFrom = "", integral = "";
    /**
     * Intent extra key for the book id; initView reads it into bookInfoId, and that id is sent to
     * the section list request, the paywall screen and the reading time report.
     */
    public static final String STATE_BOOKINFO_ID = "bookinfo_id";
    private String mBookNumber = "";
    /**
     * Timestamps from TimeUtil.getStrDate; startTime is set at the end of onCreate and endTime in
     * onDestroy, and the two are passed together to TimeUtil.getTimeExpend.
     */
    private String startTime = "", endTime = "";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String STATE_SECTION_ID = "section_id";
    private static final String STATE_POSITION = "STATE_POSITION";

    @BindView(R.id.img_details_bookpageview) BookPageView mImageDetailsBookPageView;
    @BindView(R.id.study_title_context) TextView studyTitleContext;
    @BindView(R.id.read_abl_top_menu) AppBarLayout mReadAblTopMenu;
    @BindView(R.id.read_tv_pre_chapter) TextView readTvPreChapter;
    @BindView(R.id.read_tv_category) TextView readTvCategory;
    @BindView(R.id.read_tv_next_chapter) TextView readTvNextChapter;
    @BindView(R.id.read_ll_bottom_menu) LinearLayout mReadLlBottomMenu;
    @BindView(R.id.read_dl_slide) DrawerLayout readDlSlide;
    @BindView(R.id.tovideo_iv)
    ImageView mToVideoIv;
    private String bookInfoId = "";
    /**
     * Zero-based index into mSectionList of the section shown; only a REFRESH load changes it, so
     * preloaded neighbours never move it.
     */
    private int mCurrentSectionIndex;
    /**
     * The same list object is handed to BookImagePagerAdapter in initView; fetchBookImageList
     * changes it in place and then calls notifyDataSetChanged, so pager positions index straight
     * into this list.
     */
    private List<BookImage> mLoadedImages = new ArrayList<>();
    private List<BookSection> mSectionList = new ArrayList<>();
    /**
     * Smallest and largest zero-based section index whose images are in mLoadedImages; null until
     * the first non-empty load and again after clearLoadedImage.
     */
    private IntRange mLoadedSectionRange;
    private Set<String> mViewedUrlSet = new HashSet<>();
    private XCSlideView mSlideViewLeft;
    private AbsAdapter<BookSection> adapter;
    private BookImagePagerAdapter mPagerAdapter;
    /**
     * While true, the next image tap shows the title and the three chapter buttons and sets it to
     * false; while false, the next tap hides them and sets it back to true.
     */
    private boolean showControlMenu = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_image_bookpageview);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        // initView must run before initData because it sets bookInfoId and, through initSlideLeft,
        // creates the section adapter that the section list callback notifies.
        initView();
        initData();
        // Taken after setup, so the time reported in onDestroy starts once the screen is built.
        startTime = TimeUtil.getStrDate(StudyImageBookPageViewActivity.class);
    }

    /**
     * 设置显示数据
     */
    private void initData()
    {
        // May differ from the first section: the section list callback loads this section's images
        // with REFRESH.
        String section_id = getIntent().getStringExtra(STATE_SECTION_ID);
        // 获取绘本的章节信息
        updateBookSectionList(bookInfoId, section_id);
    }

    /**
     * 初始化数据
     */
    private void initView()
    {
        studyTitleContext.setText("文章详情");
        // The book id comes only from this extra; initData passes it straight to the section list
        // request.
        bookInfoId = getIntent().getStringExtra(STATE_BOOKINFO_ID);
        mBookNumber = getIntent().getStringExtra("bookNumber");
        String isVideo = getIntent().getStringExtra("isVideo");
        // Declared final because the click listener below reads it; bookWithVideoUrl is only
        // tested for presence and is not passed on.
        final String videoId = getIntent().getStringExtra("videoId");
        String bookWithVideoUrl = getIntent().getStringExtra("bookWithVideoUrl");
        //绘本视频
        if (!StringUtil.isNull(mBookNumber) && !StringUtil.isNull(isVideo)
                && !StringUtil.isNull(bookWithVideoUrl)){
            // The video button appears only when bookNumber, isVideo and bookWithVideoUrl are all
            // non-empty according to StringUtil.isNull; otherwise it is removed from the layout
            // with GONE.
            mToVideoIv.setVisibility(View.VISIBLE);
            mToVideoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StudyImageBookPageViewActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("bookNumber", mBookNumber);
                    intent.putExtra("whereComeFrom", "PAINT");
                    intent.putExtra("videoId",videoId);
                    intent.putExtra("videoType","4");
                    startActivity(intent);
                }
            });
        }else {
            mToVideoIv.setVisibility(View.GONE);
        }


        // These extras overwrite the empty-string defaults; needToPay reads isVip, paymentStatus
        // and price, and onDestroy reads userId, columnId and whereComeFrom.
        feedId = getIntent().getStringExtra("feedId");
        columnId = getIntent().getStringExtra("columnId");
        userId = getIntent().getStringExtra("userId");
        isVip = getIntent().getStringExtra("isVip");
        price = getIntent().getStringExtra("price");
        paymentStatus = getIntent().getStringExtra("paymentStatus");
        AppLog.debug(getClass(), "isVip: %s, price: %s, paymentStatus: %s", isVip, price, paymentStatus);
        discount = getIntent().getStringExtra("discount");
        bookName = getIntent().getStringExtra("bookName");
        onlyReadType = getIntent().getStringExtra("onlyReadType");
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        integral = getIntent().getStringExtra("integral");
        // initSlideLeft creates the section list adapter, and the pager adapter is created next on
        // the shared image list, before any network result can arrive.
        initSlideLeft();
        mPagerAdapter = new BookImagePagerAdapter(mLoadedImages, this);
        mImageDetailsBookPageView.setAdapter(mPagerAdapter);
        mImageDetailsBookPageView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // The set only grows, so once 10 distinct pictures are seen every later page
                // change opens the paywall again, unless the book is free, bought or read by a VIP.
                mViewedUrlSet.add(mLoadedImages.get(position).getPhotoUrl());
                // Example: after 9 distinct URLs, swiping to a page whose URL is already in the
                // set keeps the size at 9 and opens nothing. A page with a new URL makes it 10 and
                // launches OnlyTwoChapterActivity with the book and price extras.
                if (needToPay() && mViewedUrlSet.size() >= 10)
                {
                    Intent intent = new Intent(StudyImageBookPageViewActivity.this, OnlyTwoChapterActivity.class);
                    intent.putExtra("mBookId", bookInfoId);
                    intent.putExtra("feedId", feedId);
                    intent.putExtra("userId", userId);
                    intent.putExtra("price", price);
                    intent.putExtra("bookName", bookName);
                    intent.putExtra("discount", discount);
                    intent.putExtra("onlyReadType", onlyReadType);
                    intent.putExtra("whereComeFrom", whereComeFrom);
                    intent.putExtra("integral", integral);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化侧滑菜单
     */
    private void initSlideLeft()
    {
        int[] screenWithHight = DensityUtil.getScreenWidthAndHeight(this);
        int screenWidth = screenWithHight[0];
        View menuView = LayoutInflater.from(this).inflate(R.layout.layout_slideview, null);
        mSlideViewLeft = XCSlideView.create(this, XCSlideView.Positon.LEFT);
        mSlideViewLeft.setMenuView(this, menuView);
        // Integer arithmetic: on a 1080-pixel-wide screen the menu is 1080 * 7 / 9 = 840 pixels
        // wide.
        mSlideViewLeft.setMenuWidth(screenWidth * 7 / 9);
        ListView slideListView = (ListView) menuView.findViewById(R.id.slideview_listview);
        adapter = new AbsAdapter<BookSection>(this, mSectionList, R.layout.item_read_details)
        {
            @Override
            public void showData(AbsAdapter.ViewHolder holder, BookSection data, int pos)
            {
                TextView tvTitle = (TextView) holder.getView(R.id.item_read_details_tv);
                tvTitle.setText(StudyImageBookPageViewActivity.this.getString(R.string.study_image_chapter_name,
                    data.getSortName(), data.getName()));
            }
        };
        slideListView.setAdapter(adapter);
        slideListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l)
            {
                // The menu is closed first, then the tapped section is loaded with REFRESH, which
                // replaces all loaded images and resets the loaded range.
                if (mSlideViewLeft.isShow())
                {
                    mSlideViewLeft.dismiss();
                }

                String id = mSectionList.get(pos).getId();
                fetchBookImageList(id, APPEND_TYPE_REFRESH, false);
            }
        });

        // Both menu setups run here, so they happen during initView after the views are bound.
        initTopMenu();
        initBottomMenu();
    }

    private void initTopMenu()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // onCreate made the status bar translucent, so from KitKat on the top bar is padded
            // down by the status bar height to keep its content visible.
            mReadAblTopMenu.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    private void initBottomMenu()
    {
        ViewGroup.MarginLayoutParams bottomMenuLayoutParams = (ViewGroup.MarginLayoutParams) mReadLlBottomMenu
            .getLayoutParams();
        // Forces the bottom menu flush with the bottom edge, whatever margin the layout declares.
        bottomMenuLayoutParams.bottomMargin = 0;
        mReadLlBottomMenu.setLayoutParams(bottomMenuLayoutParams);

    }

    /**
     * 从服务器获取章节列表数据（更新侧滑界面的列表）
     * 
     * @param bookId 绘本的ID
     * @param selectSectionId 选择的章节ID
     */
    private void updateBookSectionList(String bookId, final String selectSectionId)
    {
        // Only onSuccess is handled here; the section list and the first image load both depend on
        // this callback.
        ApiHandler.listBookCatalogInfo(bookId, 1, 999, new ApiHandler.DataCallback<List<BookSection>>()
        {
            @Override
            public void onSuccess(List<BookSection> sectionList)
            {
                AppLog.debug(ApiHandler.class, "获取章节列表: %s", Lists.toString(sectionList));
                // Cleared and refilled in place, because the side menu adapter was built on this
                // same list object.
                mSectionList.clear();
                mSectionList.addAll(sectionList);
                adapter.notifyDataSetChanged();
                // Loads the section chosen by the launcher only after the list is filled, so
                // mSectionList is populated before any chapter navigation uses it.
                fetchBookImageList(selectSectionId, APPEND_TYPE_REFRESH, false);
            }
        });
    }

    /**
     * These are constant variables (final with a constant initializer), which is what lets them
     * serve as case labels in the switch below.
     */
    private final int APPEND_TYPE_REFRESH = 1;
    private final int APPEND_TYPE_FOOT = 2;
    private final int APPEND_TYPE_HEAD = 3;

    /**
     * 从服务器获取文章图片列表
     * 
     * @param sectionId 章节id
     * @param appendType 添加到图片列表的哪个位置
     */
    private void fetchBookImageList(String sectionId, final int appendType,
        final boolean jusPreLoad)
    {
        ApiHandler.listBookImageInfo(sectionId, 99, new ApiHandler.DataCallback<List<BookImage>>()
        {
            @Override
            public void onSuccess(List<BookImage> newImages)
            {
                // The section is taken from the first image of the batch; an empty batch leaves it
                // null, so the range and current index stay unchanged, though a REFRESH still
                // empties the list.
                BookSection bookSection = null;
                if (!newImages.isEmpty())
                {
                    bookSection = Lists.first(newImages).getSection();
                }
                // 判断添加到本地的图片列表的哪个位置
                switch (appendType)
                {
                case APPEND_TYPE_REFRESH:
                {
                    // Clearing also sets mLoadedSectionRange to null, so the updateSectionIndex
                    // call below starts a fresh range at this section.
                    clearLoadedImage();
                    mLoadedImages.addAll(newImages);
                    break;
                }
                case APPEND_TYPE_FOOT:
                {
                    mLoadedImages.addAll(newImages);
                    break;
                }
                case APPEND_TYPE_HEAD:
                {
                    // Inserting at the front shifts every already loaded image up by
                    // newImages.size(); for example, 12 new images move old position 0 to position
                    // 12.
                    mLoadedImages.addAll(0, newImages);
                    break;
                }
                default:
                {
                    break;
                }
                }

                // Section numbers are treated as one-based: a batch from section number 3 records
                // index 2, widening the range to include it.
                if (bookSection != null)
                {
                    // 更新图片所在的章节位置
                    updateSectionIndex(bookSection.getNumber() - 1);
                }

                // Only a full refresh makes this section the current one; head and foot loads just
                // widen the range.
                if (APPEND_TYPE_REFRESH == appendType && bookSection != null)
                {
                    mCurrentSectionIndex = bookSection.getNumber() - 1;
                }

                mPagerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载前一章节图片（preLoad 为 true 时预加载到缓存）
     */
    private void fetchPrevBookSection(boolean preLoad)
    {
        // At the first section (index 0) there is nothing before it, so the call does nothing.
        if (mCurrentSectionIndex <= 0)
        {
            return;
        }
        int prevSectionIndex = mCurrentSectionIndex - 1;
        // Guards against a current index taken from a server section number that lies beyond the
        // fetched section list.
        if (prevSectionIndex >= mSectionList.size())
        {
            AppLog.warn(getClass(), "服务端章节信息有误");
            return;
        }
        BookSection bookSection = mSectionList.get(prevSectionIndex);

        // The chapter button passes false: the previous section replaces the loaded images and
        // becomes current.
        if(!preLoad){
            fetchBookImageList(bookSection.getId(), APPEND_TYPE_REFRESH, false);
            return;
        }

        // With preLoad true, a section already inside the loaded range is not fetched again. For
        // example, with current index 2 and range [2,3], index 1 is fetched and updateSectionIndex
        // widens the start to 1.
        if (!mLoadedSectionRange.contains(prevSectionIndex))
        {
            String sectionId = bookSection.getId();
            // 添加到头部，不刷新
            AppLog.debug(getClass(), "开始预加载上一章（第 %s 章）图片, sectionId: %s",
                bookSection.getNumber() - 1, sectionId);
            // HEAD adds the images in front of the loaded ones instead of replacing them.
            fetchBookImageList(sectionId, APPEND_TYPE_HEAD, true);
        }
    }

    /**
     * 加载后一章节图片（preLoad 为 true 时预加载到缓存）
     */
    private void fetchNextBookSection(boolean preLoad)
    {
        // At or past Lists.lastIndex of the section list there is no next section, so nothing is
        // loaded.
        if (mCurrentSectionIndex >= Lists.lastIndex(mSectionList))
        {
            return;
        }
        int nextSectionIndex = mCurrentSectionIndex + 1;
        // Only reached if mCurrentSectionIndex is negative, which no shown assignment produces
        // from a section number of 1 or more.
        if (nextSectionIndex <= 0)
        {
            AppLog.warn(getClass(), "服务端章节信息有误");
            return;
        }
        BookSection bookSection = mSectionList.get(nextSectionIndex);

        // The chapter button passes false: the next section replaces the loaded images and becomes
        // current.
        if(!preLoad){
            fetchBookImageList(bookSection.getId(), APPEND_TYPE_REFRESH, false);
            return;
        }

        if (!mLoadedSectionRange.contains(nextSectionIndex))
        {
            String sectionId = bookSection.getId();
            // 添加到尾部，不刷新
            AppLog.debug(getClass(), "开始预加载下一章（第 %s 章）图片, sectionId: %s",
                bookSection.getNumber() - 1, sectionId);
            // FOOT appends after the loaded images, so existing pager positions keep their images.
            fetchBookImageList(sectionId, APPEND_TYPE_FOOT, true);
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @OnClick({
        R.id.study_title_context, R.id.read_tv_pre_chapter, R.id.read_tv_category,
            R.id.read_tv_next_chapter
    })
    public void onViewClicked(View view)
    {
        // The title text acts as the back control and finishes the screen; the chapter buttons
        // load with preLoad false, and the category button only opens the side menu if it is
        // closed.
        switch (view.getId())
        {
        case R.id.study_title_context:
            this.finish();
            break;
        case R.id.read_tv_pre_chapter:
            fetchPrevBookSection(false);
            break;
        case R.id.read_tv_category:
            if (!mSlideViewLeft.isShow())
            {
                mSlideViewLeft.show();
            }
            break;
        case R.id.read_tv_next_chapter:
            fetchNextBookSection(false);
            break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open side menu and only leaves the screen when the menu is already
        // closed.
        if (mSlideViewLeft.isShow())
        {
            mSlideViewLeft.dismiss();
        }
        else
        {
            super.onBackPressed();
        }
    }

    private boolean needToPay()
    {
        // Payment is needed only when the reader is not a VIP, has not paid, and the price is not
        // free. Example: isVip "0", paymentStatus "0", price "12.00" gives true, while price
        // "0.00" gives false. The price is compared as text, so only the exact string "0.00"
        // counts as free.
        return !isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00");
    }

    /**
     * 更新已加载的图片所在章节数据
     * 
     * @param newIndex 新加载的图片所在章节位置（从0开始）
     */
    private void updateSectionIndex(int newIndex)
    {
        // The first non-empty batch after a clear starts a one-section range, e.g. [4,4] for index
        // 4.
        if (mLoadedSectionRange == null)
        {
            mLoadedSectionRange = new IntRange(newIndex, newIndex);
        }
        else
        {
            // The range only widens: with range [2,4], index 1 makes it [1,4], index 6 makes it
            // [1,6], and index 3 leaves it unchanged.
            if (newIndex < mLoadedSectionRange.getStart())
            {
                mLoadedSectionRange.setStart(newIndex);
            }

            if (newIndex > mLoadedSectionRange.getEnd())
            {
                mLoadedSectionRange.setEnd(newIndex);
            }
        }
        AppLog.debug(getClass(), "当前已加载的章节范围: %s", mLoadedSectionRange);
    }

    /**
     * 清空图片
     */
    private void clearLoadedImage()
    {
        mLoadedImages.clear();
        // Must be reset together with the list, since the range describes exactly which sections
        // the list holds.
        mLoadedSectionRange = null;
    }

    @Override
    public void onImageClick(View view)
    {
        // Toggles the four controls each tap; only the flag decides which way, not the views'
        // current visibility.
        if(!showControlMenu){
            studyTitleContext.setVisibility(View.GONE);
            readTvPreChapter.setVisibility(View.GONE);
            readTvCategory.setVisibility(View.GONE);
            readTvNextChapter.setVisibility(View.GONE);
            showControlMenu = true;
        }else {
            studyTitleContext.setVisibility(View.VISIBLE);
            readTvPreChapter.setVisibility(View.VISIBLE);
            readTvCategory.setVisibility(View.VISIBLE);
            readTvNextChapter.setVisibility(View.VISIBLE);
            showControlMenu = false;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Reading time is reported only for a known user; endTime is taken here so the span covers
        // the whole life of the screen.
        if (!StringUtil.isNull(userId))
        {
            endTime = TimeUtil.getStrDate(StudyImageBookPageViewActivity.class);
            int time = TimeUtil.getTimeExpend(StudyImageBookPageViewActivity.class,
                startTime, endTime);
            AppLog.debug(StudyImageBookPageViewActivity.class, "时长 : %s", time);
            // Spans of 10 or less, in the units TimeUtil.getTimeExpend returns, are not reported.
            if (time > 10)
            {
                int pageType = -1;
                // The null check is needed because a switch on a null String throws
                // NullPointerException.
                switch (whereComeFrom == null ? "" : whereComeFrom)
                {
                case "HOME":
                    pageType = 0;
                    break;
                case "READBOOK":
                    pageType = 1;
                    break;
                case "LIBRARY":
                    pageType = 2;
                    break;
                case "PAINTLIBRARY":
                    pageType = 3;
                    break;
                case "JCLIBRARY":
                    pageType = 4;
                    break;
                case "JFLIBRARY":
                    pageType = 5;
                    break;
                case "SEARCHHOME":
                    pageType = 6;
                    break;
                case "MINGJIALIBRARY":
                    pageType = 7;
                    break;
                case "PERIODICALLIBRARY":
                    pageType = 8;
                    break;
                case "RecommendDialog":
                    pageType = 9;
                    break;
                }
                // Maps the launch source to the type code sent to the server. HOME, SEARCHHOME,
                // RecommendDialog and any unlisted source all send "10".
                switch (pageType)
                {
                case 0:
                    TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, time, userId);
                    break;
                case 1:
                    TimeUtil.sendTimeToServer(this, "9", "", columnId, bookInfoId, time, userId);
                    break;
                case 2:
                    TimeUtil.sendTimeToServer(this, "8", "", columnId, bookInfoId, time, userId);
                    break;
                case 3:
                    TimeUtil.sendTimeToServer(this, "2", "", columnId, bookInfoId, time, userId);
                    break;
                case 4:
                    TimeUtil.sendTimeToServer(this, "4", "", columnId, bookInfoId, time, userId);
                    break;
                case 5:
                    TimeUtil.sendTimeToServer(this, "5", "", columnId, bookInfoId, time, userId);
                    break;
                case 6:
                    TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, time, userId);
                    break;
                case 7:
                    TimeUtil.sendTimeToServer(this, "3", "", columnId, bookInfoId, time, userId);
                    break;
                case 8:
                    TimeUtil.sendTimeToServer(this, "6", "", columnId, bookInfoId, time, userId);
                    break;
                case 9:
                    TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, time, userId);
                    break;
                default:
                    TimeUtil.sendTimeToServer(this, "10", "", columnId, bookInfoId, time, userId);
                    break;
                }
            }
        }
    }
}
