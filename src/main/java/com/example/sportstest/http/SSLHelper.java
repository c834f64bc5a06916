/*
 * Turns the PEM certificate in CerConfig into a TLS socket factory that trusts only that
 * certificate. The text is read through an okio buffer, parsed, placed alone in an in-memory key
 * store, and handed to the default trust manager factory and then to a TLS context.
 */
package com.example.sportstest.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okio.Buffer;

/**
 * X.509 证书校验
 */
public class SSLHelper {

    /**
     * 配置生成SSLSocketFactory工厂
     */
    public static SSLSocketFactory getSSLCertificate(Context context) {
        SSLSocketFactory ssfFactory = null;

        try {

            CertificateFactory  cf = CertificateFactory.getInstance("X.509");

            InputStream is = new Buffer()
                    .writeUtf8(CerConfig.CER)
                    .inputStream();

            // A parse failure is only printed and leaves ca null; the method then returns null
            // once the key store has been loaded.
            Certificate    ca = null;
            try {
                ca = cf.generateCertificate(is);
            } catch (CertificateException e) {
                e.printStackTrace();
            } finally {
                is.close();
            }

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null,null);
            if(ca == null)
                return null;
            keyStore.setCertificateEntry("ca", ca);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            //Create an SSLContext that uses our TrustManager
            SSLContext context2 = SSLContext.getInstance("TLS");
            context2.init(null, tmf.getTrustManagers(), null);
            ssfFactory = context2.getSocketFactory();
            }catch (CertificateException | IOException | KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
      return ssfFactory;
    }
}
