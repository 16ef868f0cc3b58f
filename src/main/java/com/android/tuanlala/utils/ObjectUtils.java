/*
 * Holds static helpers for screens; only two groups keep static state. Image loading shares one
 * OkHttpClient and a weak map from each ImageView to the url it last requested, downloads on
 * OkHttp's threads and shows the bitmap through a main-thread Handler only if the view still wants
 * that url. Region data is parsed once from the address.json asset into three index-aligned lists
 * that the getters hand out. The other helpers keep no state.
 */
package com.android.tuanlala.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.view.detail.ProvinceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helpers every screen calls: toasts, the network check, the retry/loading panels, images,
 * the goods detail jump, dates and prices, the region data of the address picker.
 */
public class ObjectUtils {

    /**
     * Shows a short toast; call from the main thread, since Toast.makeText on a thread without a
     * Looper throws.
     */
    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //网络是否连接
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, which gives false here
        // instead of a NullPointerException.
        return info != null && info.isConnected();
    }

    public static boolean listHasData(List<?> list) {
        // False for both null and an empty list, so one check guards reading index 0.
        return list != null && list.size() > 0;
    }

    /**
     * The retry panel (click_resetnetwork) and the loading overlay (progress) of a screen:
     * 1 data came back: both hidden; 2 request failed: retry panel; 3 loading again after a
     * retry tap: overlay only; 4 nothing to show (no network, empty body): retry panel.
     */
    public static void GetDataNet(LinearLayout clickResetnetwork, RelativeLayout progress, int state) {
        // Any state other than 1 to 4 changes neither view.
        switch (state) {
            case 1:
                clickResetnetwork.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                break;
            case 2:
            case 4:
                clickResetnetwork.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                break;
            case 3:
                clickResetnetwork.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 状态栏白色背景、深色文字. With translucent the content is laid out under a clear status bar.
     */
    public static void StatusBarWhiteBg(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds, so this flag comes first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(translucent ? Color.TRANSPARENT : Color.WHITE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LIGHT_STATUS_BAR asks for dark status bar icons and exists only from API 23, hence
            // the separate check.
            int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (translucent) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            // setSystemUiVisibility replaces all earlier flags on the decor view rather than
            // adding to them.
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * 打开商品详情. iskaipin picks GoodsDetailActivity's bottom bar: 1 开团/单买, 2 参团,
     * 3 未开始, 4 已抢完, 5 已结束. common_id is the group the buyer joins, "" for none.
     */
    public static void ToDetailActivity(Context context, int iskaipin, String detailid, String common_id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // iskaipin goes in as an int extra, so it must be read back with getIntExtra; detailid and
        // common_id are String extras.
        intent.putExtra("iskaipin", iskaipin);
        intent.putExtra("detailid", detailid);
        intent.putExtra("common_id", common_id);
        context.startActivity(intent);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 here, and "" in getVersionName, when the package manager cannot find the app's own
            // package.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 时间戳 (秒) 转成 pattern 格式的时间, e.g. "1500000000" with "yyyy-MM-dd".
     */
    public static String getStrTime(String time, String pattern) {
        // Seconds become milliseconds before Date: "1500000000" gives 1500000000000 ms, formatted
        // in the device's default time zone; a null or non-numeric time throws
        // NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time) * 1000L));
    }

    //除法，保留 scale 位小数，四舍五入
    public static double div(double v1, int v2, int scale) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 stays 0.1; div(10, 3,
        // 2) gives 3.33, div(5, 8, 2) gives 0.63 by HALF_UP, and v2 of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    //text 中 start 到 end 的文字显示为 color
    public static SpannableStringBuilder getPartColor(int color, String text, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // end is exclusive: getPartColor(c, "abcde", 1, 3) colours "bc"; indices outside the text
        // throw IndexOutOfBoundsException, and text later inserted at either edge stays
        // uncoloured.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /*
     * 图片加载：okhttp 下载，BitmapFactory 解码，主线程显示。
     * Requests go through the same shop.api.url setting as the app's API requests.
     */
    private static final OkHttpClient imageClient = new OkHttpClient();
    // the URL each ImageView waits for, so a reused list row shows only its latest picture
    private static final Map<ImageView, String> loading = new WeakHashMap<>();

    /**
     * Shows the picture as a plain bitmap; photo2 does exactly the same.
     */
    public static void photo(Context context, String url, ImageView imageView) {
        loadImage(url, imageView, false);
    }

    public static void photo2(Context context, String url, ImageView imageView) {
        loadImage(url, imageView, false);
    }

    //圆形图片 (头像)
    public static void photoCircle(Context context, String url, ImageView imageView) {
        // Same download, shown through a circular RoundedBitmapDrawable over an oval placeholder.
        loadImage(url, imageView, true);
    }

    private static void loadImage(final String url, final ImageView imageView, final boolean circle) {
        // The placeholder goes in first so a reused view never keeps showing its previous picture
        // while the new one loads.
        imageView.setImageDrawable(placeholder(circle));
        // Clearing the entry first means an earlier request for this view is ignored when it
        // lands, even if the new url turns out empty or invalid.
        loading.remove(imageView);
        // An empty or unparsable url ends here with only the placeholder shown.
        HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        loading.put(imageView, url);
        // OkHttp runs callbacks on its own threads and views may be touched only on the main
        // thread, so the result is posted through this Handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(apiUrl(httpUrl)).build();
        imageClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // the placeholder stays
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap;
                try {
                    // A non-2xx status or a body BitmapFactory cannot decode both give null, and
                    // nothing is shown.
                    bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                } finally {
                    // Closing in finally releases the connection even when decoding throws.
                    response.close();
                }
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops stale results: if a list row asked for A and then B, A's picture
                        // arriving last finds B in the map and is discarded.
                        if (!url.equals(loading.get(imageView))) {
                            return;
                        }
                        loading.remove(imageView);
                        if (circle) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                            drawable.setCircular(true);
                            imageView.setImageDrawable(drawable);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Drawable placeholder(boolean circle) {
        // Circular loads get an oval of the same fill colour, so avatars look round before the
        // picture arrives.
        if (circle) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(0xFFEEEEEE);
            return drawable;
        }
        return new ColorDrawable(0xFFEEEEEE);
    }

    // With the system property shop.api.url set (e.g. http://127.0.0.1:8123), the request goes to
    // that scheme, host and port, keeping path and query, like every request of the app.
    private static HttpUrl apiUrl(HttpUrl url) {
        String api = System.getProperty("shop.api.url");
        HttpUrl base = TextUtils.isEmpty(api) ? null : HttpUrl.parse(api);
        // An unset or unparsable property leaves the url unchanged.
        if (base == null) {
            return url;
        }
        // Only scheme, host and port are swapped; path and query stay. A property without a port
        // gives the scheme's default, 80 for http.
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /*
     * 省市区数据 (地址选择器)：assets/address.json, a list of provinces
     * [{"id": "...", "name": "...", "sub": [cities, each {"id", "name", "sub": [areas]}]}].
     * redAddress reads it once; getAddress1/2/3 give the three levels for OptionsPickerView,
     * or null when it could not be read.
     */
    private static ArrayList<ProvinceBean> address1;
    private static ArrayList<ArrayList<String>> address2;
    private static ArrayList<ArrayList<ArrayList<ProvinceBean>>> address3;

    /**
     * Mirrors one node of address.json for Gson: the field names id, name and sub must match the
     * JSON keys, and an area's sub is never read.
     */
    private static class Region {
        String id;
        String name;
        List<Region> sub;
    }

    public static void redAddress(Context context) {
        // Loads at most once after a success; a failed read leaves address1 null, so the next call
        // tries again.
        if (address1 != null) {
            return;
        }
        try {
            InputStream in = context.getAssets().open("address.json");
            List<Region> provinces;
            try {
                provinces = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                        new TypeToken<List<Region>>() {
                        }.getType());
            } finally {
                // Closed in finally so the asset stream is released even when parsing throws.
                in.close();
            }
            // The three lists stay index-aligned for the picker: list2.get(i) holds the city names
            // of province i, and list3.get(i).get(j) the areas of city j in province i.
            ArrayList<ProvinceBean> list1 = new ArrayList<>();
            ArrayList<ArrayList<String>> list2 = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<ProvinceBean>>> list3 = new ArrayList<>();
            for (Region province : provinces) {
                list1.add(new ProvinceBean(province.id, province.name));
                ArrayList<String> cities = new ArrayList<>();
                ArrayList<ArrayList<ProvinceBean>> cityAreas = new ArrayList<>();
                for (Region city : province.sub) {
                    cities.add(city.name);
                    ArrayList<ProvinceBean> areas = new ArrayList<>();
                    for (Region area : city.sub) {
                        areas.add(new ProvinceBean(area.id, area.name));
                    }
                    cityAreas.add(areas);
                }
                list2.add(cities);
                list3.add(cityAreas);
            }
            // The statics are set only after the whole tree is built, so readers see either all
            // three levels or none.
            address1 = list1;
            address2 = list2;
            address3 = list3;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<ProvinceBean> getAddress1() {
        // Null until redAddress has succeeded; the returned list is the static one itself, so
        // changes to it affect every later caller.
        return address1;
    }

    public static ArrayList<ArrayList<String>> getAddress2() {
        return address2;
    }

    public static ArrayList<ArrayList<ArrayList<ProvinceBean>>> getAddress3() {
        return address3;
    }
}
