/*
 * Builds and holds the app-wide shared objects as a lazily created singleton. The constructor runs
 * init, which takes the application context from FApplication, creates the ACache and FHistory
 * instances, configures the shared image picker, registers the network receiver, sets the video
 * player's media interface and initialises ShareLoginHelper. The video cache proxy is not made in
 * init; it is built on the first getProxy call. destroy unregisters the receiver and clears the
 * static instance, so the next getInstance builds a new helper and runs init again.
 */
package com.obtania.f2.manager;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.obtania.f2.FApplication;
import com.obtania.f2.FHistory;
import com.obtania.f2.receiver.NetWorkStateReceiver;
import com.obtania.f2.tools.F2MediaIjkplayer;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.QiNiuFileNameGenerator;
import com.obtania.f2.utils.ACache;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.GlideImageLoader;

import java.io.File;

/**
 * 初始化数据帮助，
 * 负责初始化特定的模块和相关数据的内存缓存。
 * 当然作为应用的上下文数据（单例）共享，也一并在此初始化。
 */
public class DataInitHelper {

    public final String TAG = getClass().getSimpleName();

    /**
     * Set by getInstance and cleared by destroy; after destroy a later getInstance creates a fresh
     * helper and repeats every step of init.
     */
    private static DataInitHelper instance;
    private Context mContext;

    //缓存代理
    private HttpProxyCacheServer proxy = null;

    //缓存帮助类
    private ACache mACache = null;

    //历史记录
    private FHistory history = null;

    /**
     * Public, so constructing directly also runs init with all its registrations; getInstance is
     * the path that keeps one shared helper.
     */
    public DataInitHelper() {
        init();
    }

    public static DataInitHelper getInstance() {
        if (instance == null) {
            synchronized (DataInitHelper.class) {
                if (instance == null) {
                    instance = new DataInitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: mContext must be read from FApplication before ACache and FHistory are built
     * from it, so the application context must already be available at the first getInstance call.
     */
    public void init() {
        mContext = FApplication.getContext();
        mACache = ACache.get(mContext);
        //播放历史
        history = FHistory.getInstance(mContext);
        //图片选择器
        initImagePicker();
        //注册网络改变广播
        NetWorkStateReceiver.getReceiverInstance().registerNetworkStateReceiver(mContext);
        //视频播放
        JZVideoPlayer.setMediaInterface(new F2MediaIjkplayer());
        FLog.d(TAG, "JZVideoPlayer init ok");

        ShareLoginHelper.getInstance().init();
    }

    /**
     * Undoes only the receiver registration made in init and drops the singleton; the image
     * picker, player interface and ShareLoginHelper setup are left as they are.
     */
    public void destroy() {
        FLog.d(TAG, "in destroy");

        NetWorkStateReceiver.getReceiverInstance().unRegisterNetworkStateReceiver(mContext.getApplicationContext());
        //将单例对象制空
        instance = null;
    }

    /**
     * 初始化选择图片器
     */
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings apply to any later use of it: one
        // image, no camera button, and a circular crop saved at 1000 by 1000 pixels.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * maxCacheSize gets 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB). The product still fits
     * in an int, which widens to long.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(mContext)
                .fileNameGenerator(new QiNiuFileNameGenerator())
                .cacheDirectory(getVideoCacheDir(FApplication.getInstance()))
                .maxCacheSize(1024 * 1024 * 1024)
                .maxCacheFilesCount(10)
                .build();
    }

    public HttpProxyCacheServer getProxy() {
        // Builds the proxy on the first call and returns the same object afterwards.
        return proxy = (proxy == null) ? newProxy() : proxy;
    }

    //获取视频缓存地址
    public File getVideoCacheDir(Context context) {
        // If getExternalCacheDir returns null, File(File, String) treats the parent as absent and
        // the result is the relative path video-cache.
        return new File(context.getExternalCacheDir(), "video-cache");
    }

    public FHistory getHistory() {
        return history;
    }

    public ACache getACache() {
        return mACache;
    }
}
