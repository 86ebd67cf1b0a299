/*
 * Shows a book section as a swipeable pager of images and loads neighbouring sections as the
 * reader nears either end. onCreate reads the intent extras, sets up the pager, then asks
 * ApiHandler for the book's section list. Once that list arrives, the starting section's images
 * replace the loaded list, and later page changes may insert the previous section before it or add
 * the next section after it. mLoadedImages backs the pager adapter, and every change to it is
 * followed by notifyDataSetChanged. mLoadedSectionRange and mLoadingSectionIds stop a section from
 * being preloaded twice. onDestroy reports the reading time when a user id was passed.
 */
package com.project.education.wisdom.ui.classout;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.BookImagePagerAdapter;
import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.bean.BookSection;
import com.project.education.wisdom.bean.IntRange;
import com.project.education.wisdom.handler.ApiHandler;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.helper.BookPageViewTransformer;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.Lists;
import com.project.education.wisdom.utils.SimplePageChangeListener;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 文章详情页，以图片形式显示
 * 此页面刚刚进入时，viewpager 默认显示第一张图片
 */
public class StudyImageActivity extends FragmentActivity implements BookImagePagerAdapter.PagerListener {

    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Bundle key under which onSaveInstanceState stores the pager's current item.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Same value as the literal key that initView reads for the book whose catalog is fetched.
     */
    public static final String STATE_BOOKINFO_ID = "bookinfo_id";

    /**
     * Intent extra naming the section shown first; initData passes it on to the catalog request.
     */
    public static final String STATE_SECTION_ID = "section_id";
    /**
     * Built from mLoadedImages in initView; notifyDataSetChanged is called after each change to
     * that list.
     */
    private BookImagePagerAdapter mPagerAdapter;

    @BindView(R.id.study_title_context)
    TextView studyTitleContext;
    @BindView(R.id.img_details_viewpager)
    ViewPager mImageDetailsViewPager;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mReadAblTopMenu;
    @BindView(R.id.tovideo_iv)
    ImageView mToVideoIv;
    /**
     * Modes for fetchBookImageList: REFRESH replaces all loaded images, FOOT appends a section
     * after them, HEAD inserts one before them.
     */
    private final int APPEND_TYPE_REFRESH = 1;
    private final int APPEND_TYPE_FOOT = 2;
    private final int APPEND_TYPE_HEAD = 3;

    private String bookInfoId = "";

    /**
     * Book catalog from the server; throughout this class a section's list index is taken to be
     * its getNumber() minus 1.
     */
    private List<BookSection> mSectionList = new ArrayList<BookSection>();
    private List<BookImage>   mLoadedImages = new ArrayList<BookImage>();   // 当前已加载的图片列表

    /**
     * Distinct photo URLs the reader has paged to; its size drives the payment check in
     * onPageSelected.
     */
    private Set<String> mViewedUrlSet = new HashSet<String>();   // 已经查看过的图片

    /**
     * Section ids whose preload request has been sent and has not answered yet.
     */
    private Set<String> mLoadingSectionIds = new HashSet<String>();

    /**
     * Lowest and highest section index loaded so far; null until the first non-empty load, and
     * reset by clearLoadedImage before a refresh.
     */
    private IntRange mLoadedSectionRange; // 当前已经加载了的章节范围
    /**
     * Zero-based index into mSectionList of the section on screen, taken from the visible image's
     * section number minus 1.
     */
    private int      mCurrentSectionIndex;

    // true 时，显示控制菜单
    private boolean showControlMenu = true;

    private String feedId = "";
    private String userId = "";
    private String isVip = "";
    private String price = "";
    private String paymentStatus = "";
    private String discount = "";
    private String bookName = "";
    private String onlyReadType = "";
    private String whereComeFrom = "";

    private String mBookNumber = "";

    private String startTime = "";
    private String endTime = "";
    //存放栏目id

    private String columnId = "";
    private String integral = "";

    /**
     * Order matters: ButterKnife.bind must run before initView touches the bound views, and
     * initView must read bookinfo_id before initData requests the catalog with it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_image_detail_pager);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        initView();
        initTopMenu();
        initData();
        // Start of the reading time that onDestroy measures.
        startTime = TimeUtil.getStrDate(StudyImageActivity.class);
    }

    private void initData() {
        String sectionId =  getIntent().getStringExtra(STATE_SECTION_ID);

        // Images are fetched only after the catalog arrives, because neighbour preloading indexes
        // into mSectionList.
        updateBookSectionList(bookInfoId, sectionId);
    }

    private void initView() {
        studyTitleContext.setText("文章详情");
        // Stored here, before initData runs, because initData passes it to the catalog request.
        bookInfoId = getIntent().getStringExtra("bookinfo_id");
        mBookNumber = getIntent().getStringExtra("bookNumber");
        String isVideo = getIntent().getStringExtra("isVideo");
        final String videoId = getIntent().getStringExtra("videoId");
        String bookWithVideoUrl = getIntent().getStringExtra("bookWithVideoUrl");
        // 有配套视频时显示跳转视频的按钮
        if (!StringUtil.isNull(mBookNumber) && !StringUtil.isNull(isVideo) && !StringUtil.isNull(bookWithVideoUrl)) {
            mToVideoIv.setVisibility(View.VISIBLE);
            mToVideoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StudyImageActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("bookNumber", mBookNumber);
                    intent.putExtra("whereComeFrom", "PAINT");
                    intent.putExtra("videoId", videoId);
                    intent.putExtra("videoType", "4");
                    startActivity(intent);
                }
            });
        } else {
            mToVideoIv.setVisibility(View.GONE);
        }
        feedId = getIntent().getStringExtra("feedId");
        columnId = getIntent().getStringExtra("columnId");
        userId = getIntent().getStringExtra("userId");
        isVip = getIntent().getStringExtra("isVip");
        price = getIntent().getStringExtra("price");
        paymentStatus = getIntent().getStringExtra("paymentStatus");
        AppLog.debug(getClass(),"isVip: %s, price: %s, paymentStatus: %s" ,isVip, price, paymentStatus);
        discount = getIntent().getStringExtra("discount");
        bookName = getIntent().getStringExtra("bookName");
        onlyReadType = getIntent().getStringExtra("onlyReadType");
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        integral = getIntent().getStringExtra("integral");


        // The pager's page positions are indexes into mLoadedImages, which the page listener below
        // relies on.
        mPagerAdapter = new BookImagePagerAdapter(mLoadedImages, this);
        BookPageViewTransformer transformer = new BookPageViewTransformer();
        mImageDetailsViewPager.setPageTransformer(true, transformer);
        // A 15dp gap between pages, converted to pixels with the screen density, e.g. 45px at
        // density 3.
        mImageDetailsViewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        mImageDetailsViewPager.setAdapter(mPagerAdapter);
        mImageDetailsViewPager.addOnPageChangeListener(new SimplePageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Maps the page back to its section: an image in section number 3 gives index 2.
                BookImage bookImage = mLoadedImages.get(position);
                mCurrentSectionIndex = bookImage.getSection().getNumber()-1;
                AppLog.debug(StudyImageActivity.class,"页面翻动到第 %s 页, 正在阅读第 %s 章", position, mCurrentSectionIndex);

                // As a set, paging back to an image already seen does not raise the count.
                mViewedUrlSet.add(bookImage.getPhotoUrl());
                // On the first page, preload the previous section so it is in place before the
                // reader swipes back.
                if (position < 1) {
                    fetchPrevBookSection(true);
                }
                // On the last page (size minus 1 minus position is 0), preload the next section;
                // with 20 images that is position 19.
                if (mLoadedImages.size() - 1 - position < 1) {
                    fetchNextBookSection(true);
                }

                // Once 10 distinct images have been viewed and payment is required, every later
                // page change starts OnlyTwoChapterActivity with the book's purchase details.
                if (needToPay()) {
                    if (mViewedUrlSet.size() >= 10) {
                        Intent intent =  new Intent(StudyImageActivity.this, OnlyTwoChapterActivity.class);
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

            }
        });
    }


    private void initTopMenu() {
        // From KitKat the status bar is translucent, so the top menu is padded down by the status
        // bar height to stay clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mReadAblTopMenu.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * Loads the section before mCurrentSectionIndex. As a preload it is inserted ahead of the
     * loaded images; otherwise it replaces them all. Nothing happens at the first section.
     */
    private void fetchPrevBookSection(boolean isJustPreLoading) {
        if (mCurrentSectionIndex <=0) {
            return;
        }
        int targetIndex = mCurrentSectionIndex -1;
        // A current index past the end of the catalog means the images' section numbers disagree
        // with the catalog, so the request is dropped with a warning.
        if (targetIndex >= mSectionList.size()) {
            AppLog.warn(getClass(), "服务端章节信息有误");
            return;
        }
        BookSection section = mSectionList.get(targetIndex);
        if (!isJustPreLoading) {
            fetchBookImageList(section.getId(), APPEND_TYPE_REFRESH, false);
        } else {
            // Skips sections already inside the loaded range or still loading, so the same images
            // are never prepended twice.
            if (!mLoadedSectionRange.contains(targetIndex) && mLoadingSectionIds.add(section.getId())) {

                String sectionId = section.getId();
                AppLog.debug(getClass(), "开始预加载上一章（第 %s 章）图片, sectionId: %s", section.getNumber()-1, sectionId);
                fetchBookImageList(sectionId, APPEND_TYPE_HEAD, true);
            }
        }
    }

    /**
     * Mirror of fetchPrevBookSection for the following section: a preload appends after the loaded
     * images, and nothing happens at the last section.
     */
    private void fetchNextBookSection(boolean isJustPreLoading) {
        if (mCurrentSectionIndex >= Lists.lastIndex(mSectionList)) {
            return;
        }
        int targetIndex = mCurrentSectionIndex +1;
        if (targetIndex <= 0) {
            AppLog.warn(getClass(), "服务端章节信息有误");
            return;
        }
        BookSection section = mSectionList.get(targetIndex);
        if (!isJustPreLoading) {
            fetchBookImageList(section.getId(), APPEND_TYPE_REFRESH, false);
        } else {
            // Same guard as for the previous section: add returns false while a request for this
            // id is still pending.
            if (!mLoadedSectionRange.contains(targetIndex) && mLoadingSectionIds.add(section.getId())) {
                String sectionId = section.getId();
                AppLog.debug(getClass(), "开始预加载下一章（第 %s 章）图片, sectionId: %s", section.getNumber()-1, sectionId);
                fetchBookImageList(sectionId, APPEND_TYPE_FOOT, true);
            }
        }
    }

    /**
     * Requests up to 999 catalog entries starting at page 1. On success it replaces mSectionList,
     * then loads the starting section's images in refresh mode.
     */
    private void updateBookSectionList(String bookInfoId, final String sectionId) {
        ApiHandler.listBookCatalogInfo(bookInfoId, 1, 999, new ApiHandler.DataCallback<List<BookSection>>() {
            @Override
            public void onSuccess(List<BookSection> sectionList) {
                AppLog.debug(ApiHandler.class, "获取章节列表: %s", Lists.toString(sectionList));
                mSectionList.clear();
                mSectionList.addAll(sectionList);
                fetchBookImageList(sectionId, APPEND_TYPE_REFRESH, false);
            }
        });
    }

    /**
     * Requests up to 1000 images of one section and merges them into mLoadedImages according to
     * appendToIndex. justPreLoad decides whether the pager moves to the new images or stays on the
     * current one.
     */
    private void fetchBookImageList(final String sectionId, final int appendToIndex, final boolean justPreLoad) {
        ApiHandler.listBookImageInfo(sectionId, 1000, new ApiHandler.DataCallback<List<BookImage>>() {
            @Override
            public void onSuccess(List<BookImage> photoList) {
                // Frees the id before anything else so the section can be requested again later,
                // whatever came back.
                mLoadingSectionIds.remove(sectionId);
                final BookSection section;
                // The section is read from the first returned image; an empty list leaves the
                // loaded range and the current index untouched.
                if (!photoList.isEmpty()) {
                    section = Lists.first(photoList).getSection();
                } else {
                    section = null;
                }

                switch (appendToIndex) {
                    case APPEND_TYPE_REFRESH:
                        clearLoadedImage();
                        mLoadedImages.addAll(photoList);
                        break;
                    case APPEND_TYPE_FOOT:
                        mLoadedImages.addAll(photoList);
                        break;
                    case APPEND_TYPE_HEAD:
                        // Prepending shifts every existing image right by photoList.size()
                        // positions, which the HEAD case below makes up for.
                        mLoadedImages.addAll(0, photoList);
                        break;
                }
                if (section != null) {
                    updateSectionIndex(section.getNumber()-1);
                }

                // Only a refresh moves the reading position to the loaded section; preloads leave
                // it on the section still on screen.
                if (APPEND_TYPE_REFRESH == appendToIndex && null != section) {
                    mCurrentSectionIndex = section.getNumber() - 1;
                }

                // Must come after the list change, so the pager sees the new count before
                // setCurrentItem below.
                mPagerAdapter.notifyDataSetChanged();

                final int targetIndex;
                switch (appendToIndex) {
                    case APPEND_TYPE_REFRESH:
                        // Already on page 0, no page change would fire, so neighbours are
                        // preloaded here. Otherwise jumping to 0 fires onPageSelected, which
                        // preloads the previous section, and the next one too if page 0 is also
                        // the last.
                        if (0 == mImageDetailsViewPager.getCurrentItem()) {
                            // 自动加载前后章节
                            fetchPrevBookSection(true);
                            fetchNextBookSection(true);
                        } else {
                            mImageDetailsViewPager.setCurrentItem(0, false);
                        }
                        break;
                    // A preload leaves the page as it is, since appending does not shift existing
                    // positions.
                    case APPEND_TYPE_FOOT:
                        if (!justPreLoad) {
                            mImageDetailsViewPager.setCurrentItem(photoList.size(), true);
                        }
                        break;
                    case APPEND_TYPE_HEAD:
                        targetIndex = mImageDetailsViewPager.getCurrentItem();
                        // After a preload the visible image has moved right by photoList.size(),
                        // so the pager jumps there without animation; from page 0 with 12 new
                        // images it lands on 12. Otherwise it animates to the first image.
                        mImageDetailsViewPager.setCurrentItem(justPreLoad ? targetIndex + photoList.size() : 0, !justPreLoad);
                        break;
                }
            }

            @Override
            public void onError(String error) {
                // Releasing the id lets the next page change at an edge retry the preload.
                mLoadingSectionIds.remove(sectionId);
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mImageDetailsViewPager.getCurrentItem());
    }


    /**
     * Tapping the title text closes the page.
     */
    @OnClick(R.id.study_title_context)
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.study_title_context:
                this.finish();
                break;
        }
    }

    /**
     * True unless the user is VIP, has paid, or the price string is exactly "0.00".
     */
    private boolean needToPay() {
        return !isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00");
    }

    //记录当前已经加载了哪些章节
    private void updateSectionIndex(int mCurrentIndex) {
        if (mLoadedSectionRange == null) {
            mLoadedSectionRange = new IntRange(mCurrentIndex, mCurrentIndex);
        } else {
            if (mCurrentIndex < mLoadedSectionRange.getStart()) {
                mLoadedSectionRange.setStart(mCurrentIndex);
            }
            if (mCurrentIndex > mLoadedSectionRange.getEnd()) {
                mLoadedSectionRange.setEnd(mCurrentIndex);
            }
        }
        AppLog.debug(getClass(), "当前已加载的章节范围: %s", mLoadedSectionRange);
    }

    /**
     * Runs before a refresh; dropping the range lets the section that arrives next start it
     * afresh.
     */
    private void clearLoadedImage() {
        mLoadedImages.clear();
        mLoadedSectionRange = null;
    }

    /**
     * While showControlMenu is true a tap shows the title and clears the flag; the next tap hides
     * the title and sets the flag again.
     */
    @Override
    public void onImageClick(View view) {
        if (!showControlMenu) {
            studyTitleContext.setVisibility(View.GONE);
            showControlMenu = true;
        } else {
            studyTitleContext.setVisibility(View.VISIBLE);
            showControlMenu = false;
        }
    }

    /**
     * Measures the time from onCreate to destruction only when a userId was passed. whereComeFrom
     * picks the code passed to TimeUtil.sendTimeToServer, and HOME, SEARCHHOME, RecommendDialog
     * and any unlisted source all send "10".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!StringUtil.isNull(userId)) {
            endTime = TimeUtil.getStrDate(StudyImageActivity.class);
            int timeLength = TimeUtil.getTimeExpend(StudyImageActivity.class, startTime, endTime);
            AppLog.debug(StudyImageActivity.class, "时长 : %s", timeLength);
            // Only durations above 10, as returned by TimeUtil.getTimeExpend, are sent.
            if (timeLength > 10) {
                switch (whereComeFrom) {
                    case "HOME":
                        TimeUtil.sendTimeToServer(this, "10","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "LIBRARY":
                        TimeUtil.sendTimeToServer(this, "8","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "JFLIBRARY":
                        TimeUtil.sendTimeToServer(this, "5","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "READBOOK":
                        TimeUtil.sendTimeToServer(this, "9","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "MINGJIALIBRARY":
                        TimeUtil.sendTimeToServer(this, "3","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "JCLIBRARY":
                        TimeUtil.sendTimeToServer(this, "4","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "PAINTLIBRARY":
                        TimeUtil.sendTimeToServer(this, "2","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "SEARCHHOME":
                        TimeUtil.sendTimeToServer(this, "10","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "RecommendDialog":
                        TimeUtil.sendTimeToServer(this, "10","", columnId, bookInfoId, timeLength, userId);
                        break;
                    case "PERIODICALLIBRARY":
                        TimeUtil.sendTimeToServer(this, "6","", columnId, bookInfoId, timeLength, userId);
                        break;
                    default:
                        TimeUtil.sendTimeToServer(this, "10","", columnId, bookInfoId, timeLength, userId);
                        break;
                }
            }
        }



    }
}
