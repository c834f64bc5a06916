/*
 * Builds one shared Retrofit service over OkHttp and wraps each call in an RxJava chain that runs
 * the request on the io scheduler and delivers the result on the Android main thread. getInstance
 * creates the single HttpHelper, and its constructor calls getRetrofit to set up the client,
 * cookie jar and converters before creating the RetrofitApiService that get, post, postTest,
 * postTice and posthead all call. Each of those methods turns the raw string response into a typed
 * response through a handler function. Any error in the chain is replaced by a response with code
 * 500, or code -1 on a socket timeout. Cookies are kept in ConstantEntity.cookieStore.
 */
package com.example.sportstest.http;

import com.example.sportstest.MyApplication;
import com.example.sportstest.base.BaseReq;
import com.example.sportstest.base.BaseResp;
import com.example.sportstest.base.BaseTcResp;
import com.example.sportstest.bean.ConstantEntity;
import com.example.sportstest.http.converter.ConverterFactoryPro;
import com.example.sportstest.http.listener.HandleResultDataFunc;
import com.example.sportstest.http.listener.HandleResultYZMFunc;
import com.example.sportstest.utils.SPUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 请求类
 */
public class HttpHelper {


    /**
     * Created once in the constructor, so it is non-null for every request method once getInstance
     * has returned.
     */
    private RetrofitApiService service = null;
    /**
     * volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * constructed instance.
     */
    private static volatile HttpHelper singleton;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each building a client.
     */
    public static HttpHelper getInstance() {
        if (singleton == null) {
            synchronized (HttpHelper.class) {
                if (singleton == null) {
                    singleton = new HttpHelper();
                }
            }
        }
        return singleton;
    }


    /**
     * Private so getInstance is the only way to get an instance; because the service is built
     * here, the first getInstance call pays the cost of creating the client.
     */
    private HttpHelper() {
        service = getRetrofitApiService();
    }

    /**
     * Takes its socket factory from SSLHelper and its trust manager from certificateTrustManager,
     * and both are built from the same CerConfig certificate, so the pair OkHttp receives
     * describes one trust set.
     */
    private OkHttpClient createClient() {

        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return true;
            }
        };
        return new OkHttpClient.Builder()
                .hostnameVerifier(hostnameVerifier)
                .sslSocketFactory(SSLHelper.getSSLCertificate(MyApplication.getInstance()), certificateTrustManager())
                .build();
    }

    /**
     * Parses the PEM text in CerConfig.CER into an in-memory key store under the alias "ca" and
     * returns the first X509TrustManager that the default factory produces for it. A parsing or
     * key store failure is printed and then ends in the same IllegalStateException as finding no
     * X509 manager, so this method never returns null.
     */
    private static X509TrustManager certificateTrustManager() {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store; setCertificateEntry throws on
            // a key store that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificateFactory.generateCertificate(
                    new ByteArrayInputStream(CerConfig.CER.getBytes("UTF-8"))));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new IllegalStateException("No X509TrustManager available");
    }


    /**
     * Retrofit turns the annotated interface into a proxy whose calls go through the client and
     * the converter set up in getRetrofit.
     */
    private RetrofitApiService getRetrofitApiService() {
        return getRetrofit().create(RetrofitApiService.class);

    }

    /**
     * Both static fields are set only by createSSLSocketFactory, and they keep their earlier
     * values when that method hits an exception.
     */
    private static javax.net.ssl.SSLSocketFactory sslSocketFactory;
    private static X509TrustManager x509TrustManager;
 /**
  * Stores each stream's certificate in a fresh key store under the aliases "0", "1" and so on, in
  * argument order, so three streams give "0", "1" and "2". Each stream is closed after it is
  * parsed. With no arguments the key store stays empty. Any exception is caught and printed,
  * including the IllegalStateException raised when the factory does not yield exactly one
  * X509TrustManager.
  */
 public static void createSSLSocketFactory(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                if (certificate != null)
                    certificate.close();
            }

            TrustManagerFactory trustManagerFactory = null;
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            x509TrustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The socket factory uses the same trust managers that x509TrustManager came from, so
            // the two static fields stay consistent.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * Every call the service makes uses the client built here. Request and response bodies are
     * logged at BODY level, failed connections are retried, cookies are kept per host, and the
     * connect, read and write timeouts are each 60 seconds.
     */
    private Retrofit getRetrofit() {


        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        httpLoggingInterceptor.setLevel(level);
        /*
         * 创建okhttpClient
         */
        final OkHttpClient retrofitClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(httpLoggingInterceptor)

                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Stores each response's cookies under the URL's host name, and
                        // loadForRequest looks them up the same way, so cookies go back only to
                        // that exact host.
                        ConstantEntity.cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // When the host has no stored cookies this returns a new empty list, so
                        // the request goes out with no cookies.
                        List<Cookie> cookies = ConstantEntity.cookieStore.get(url.host());
                        if (cookies == null) {
                            cookies = new ArrayList<>();

                        }
                        return cookies;
                    }
                })
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // ConverterFactoryPro is the only converter, so it has to handle the String results and
        // the BaseReq and Map bodies that the service declares. The RxJava adapter turns each call
        // into an Observable.
        return new Retrofit
                .Builder()
                .addConverterFactory(ConverterFactoryPro.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(retrofitClient)
                .baseUrl(UrlConfig.BASE_URL)
                .build();
    }

    /**
     * Sends a GET with the map as query parameters and passes the raw string to
     * HandleResultDataFunc with the given type. onErrorReturn comes after flatMap, so it also
     * catches failures raised while the result is handled.
     */
    public <T> Observable<BaseResp<T>> get(final String url, Map<String, String> map, Type type) {

        // subscribeOn moves the network call onto the io pool; observeOn then runs the flatMap
        // handler and the subscriber on the main thread.
        return service.get(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HandleResultDataFunc<T>(false, url, type))
                .onErrorReturn(new Func1<Throwable, BaseResp<T>>() {
                    @Override
                    public BaseResp<T> call(Throwable throwable) {
                        throwable.printStackTrace();
                        BaseResp<T> response = new BaseResp<>();
                        response.setCode(500);
                        response.setMsg("网络不稳定，请稍后重试");
                        if (throwable instanceof SocketTimeoutException) {
                            response.setCode(-1);
                            response.setMsg("请求超时，请稍后重试");
                        }
                        Timber.w("onErrorReturn " + throwable.toString());
                        return response;
                    }
                });
    }

    /**
     * Sends the map itself as the body, with jwt in the sign header and the value stored under
     * User_token in the token header. The result is built as a BaseTcResp through
     * HandleResultYZMFunc rather than the BaseResp handler the other methods use.
     */
    public <T> Observable<BaseTcResp<T>> postTest(final String url, Map<String, String> map, String jwt, Type type) {
       BaseReq baseReq = new BaseReq();
        baseReq.setReq(map);
        // SPUtils.get is given a null default, so when nothing is stored under User_token the
        // token argument is null.
        return service.postTest(url, map, jwt, SPUtils.get("User_token", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HandleResultYZMFunc<T>(false, url, type))
                .onErrorReturn(new Func1<Throwable, BaseTcResp<T>>() {
                    @Override
                    public BaseTcResp<T> call(Throwable throwable) {
                        throwable.printStackTrace();
                        BaseTcResp<T> response = new BaseTcResp<>();
                        response.setCode(500);
                        response.setMsg("网络不稳定，请稍后重试");
                        if (throwable instanceof SocketTimeoutException) {
                            response.setCode(-1);
                            response.setMsg("请求超时，请稍后重试");
                        }
                        Timber.w("onErrorReturn " + throwable.toString());
                        return response;
                    }
                });
    }

    /**
     * Makes exactly the same request as postTest, through the same service method and with the
     * same headers, but parses the result with HandleResultDataFunc into a BaseResp.
     */
    public <T> Observable<BaseResp<T>> postTice(final String url, Map<String, String> map, String jwt, Type type) {
        BaseReq baseReq = new BaseReq();
        baseReq.setReq(map);
        return service.postTest(url, map, jwt, SPUtils.get("User_token", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HandleResultDataFunc<T>(false, url, type))
                .onErrorReturn(new Func1<Throwable, BaseResp<T>>() {
                    @Override
                    public BaseResp<T> call(Throwable throwable) {
                        throwable.printStackTrace();
                        BaseResp<T> response = new BaseResp<>();
                        response.setCode(500);
                        response.setMsg("网络不稳定，请稍后重试");
                        if (throwable instanceof SocketTimeoutException) {
                            response.setCode(-1);
                            response.setMsg("请求超时，请稍后重试");
                        }
                        Timber.w("onErrorReturn " + throwable.toString());
                        return response;
                    }
                });
    }



    /**
     * Wraps the map in a BaseReq body and adds two headers derived from the value stored under qm:
     * that value goes out in the qm header, and the result of tshelp.getmm goes out in the mm
     * header.
     */
    public <T> Observable<BaseResp<T>> posthead(final String url, Map<String, String> map, Type type) {
      BaseReq baseReq = new BaseReq();
        baseReq.setReq(map);
        String myjwt = SPUtils.get("qm", null);
        // Stays empty when nothing is stored under qm, so the mm header is sent empty and the qm
        // argument is null.
        String mytoken="";
        if(myjwt!=null)
        {
            // getmm runs here, before the Observable exists, so a malformed stored value throws
            // straight to the caller instead of reaching onErrorReturn.
            mytoken=tshelp.getmm(myjwt);

        }

        // The service parameter named jwt carries the mm header and the one named token carries
        // qm; the argument order here follows those header annotations, not the parameter names.
        return service.posthead(url, baseReq,mytoken,myjwt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HandleResultDataFunc<T>(false, url, type))
                .onErrorReturn(new Func1<Throwable, BaseResp<T>>() {
                    @Override
                    public BaseResp<T> call(Throwable throwable) {
                        throwable.printStackTrace();
                        BaseResp<T> response = new BaseResp<>();
                        response.setCode(500);
                        response.setMsg("网络不稳定，请稍后重试");
                        if (throwable instanceof SocketTimeoutException) {
                            response.setCode(-1);
                            response.setMsg("请求超时，请稍后重试");
                        }
                        Timber.w("onErrorReturn " + throwable.toString());
                        return response;
                    }
                });
    }




    /**
     * Plain POST: the map is set on a BaseReq through setReq and sent as the body with no extra
     * headers.
     */
    public <T> Observable<BaseResp<T>> post(final String url, Map<String, String> map, Type type) {
        BaseReq baseReq = new BaseReq();
        baseReq.setReq(map);
        return service.post(url, baseReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HandleResultDataFunc<T>(false, url, type))
                .onErrorReturn(new Func1<Throwable, BaseResp<T>>() {
                    @Override
                    public BaseResp<T> call(Throwable throwable) {
                        throwable.printStackTrace();
                        BaseResp<T> response = new BaseResp<>();
                        response.setCode(500);
                        response.setMsg("网络不稳定，请稍后重试");
                        if (throwable instanceof SocketTimeoutException) {
                            response.setCode(-1);
                            response.setMsg("请求超时，请稍后重试");
                        }
                        Timber.w("onErrorReturn " + throwable.toString());
                        return response;
                    }
                });
    }


}
