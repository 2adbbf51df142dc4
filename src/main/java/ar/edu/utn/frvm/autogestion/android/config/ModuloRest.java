/*
 * Builds the HTTP stack for the REST services. A keystore loaded from a raw resource feeds both a
 * KeyManagerFactory and a TrustManagerFactory; these initialise an SSLContext whose socket factory
 * goes into an OkHttp client, and that client plus a Gson converter back the Retrofit
 * RestAdapters. The transport pieces are @Singleton and shared, while RestAdapters and service
 * proxies are unscoped and rebuilt on each injection. The default adapter adds header interception
 * from ConfiguracionRest; the adapter named SinAutenticar never does, and only the login proxy is
 * offered on it.
 */
package ar.edu.utn.frvm.autogestion.android.config;

import android.content.Context;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ProveedorEstadoAcademico;
import ar.edu.utn.frvm.autogestion.android.logica.ProveedorExamenes;
import ar.edu.utn.frvm.autogestion.android.logica.ProveedorLogin;
import ar.edu.utn.frvm.autogestion.android.logica.ProveedorMateriasCursando;
import ar.edu.utn.frvm.autogestion.android.rest.ConfiguracionRest;
import ar.edu.utn.frvm.autogestion.android.rest.RequestInterceptorHeaders;
import ar.edu.utn.frvm.autogestion.android.util.json.DateDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provides;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class ModuloRest implements Module {

  @Override
  public void configure(Binder binder) {


  }

  @Provides
  @Singleton
  public Client getClienteHttp(@Named("Timeout") Integer timeout, SSLSocketFactory fabricaSockets){
    OkHttpClient okHttpClient =  new OkHttpClient();
    // The same Timeout value bounds both connecting and each read, in milliseconds; a resource
    // value of 15000 would let either phase wait up to 15 seconds before failing.
    okHttpClient.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
    okHttpClient.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
    okHttpClient.setSslSocketFactory(fabricaSockets);
    okHttpClient.setHostnameVerifier(new HostnameVerifier() {
      @Override
      public boolean verify(String hostname, SSLSession sslSession) {
        return true;
      }
    });
    return new OkClient(okHttpClient);

  }

  @Provides
  @Singleton
  public SSLSocketFactory getFabricaSockets(SSLContext contextoSSL){
    return  contextoSSL.getSocketFactory();
  }

  @Provides
  @Singleton
  public SSLContext getContextoSSL(TrustManagerFactory fabricaConfianza,
                                   KeyManagerFactory fabricaClaves) throws NoSuchAlgorithmException, KeyManagementException {

    // init takes the key managers first and the trust managers second. Both are derived from the
    // same KeyStore, so the keys this client can present and the certificates it accepts come from
    // one file.
    SSLContext contexto = SSLContext.getInstance("SSL");
    contexto.init(fabricaClaves.getKeyManagers(),fabricaConfianza.getTrustManagers(),new SecureRandom());
    return contexto;
  }

  @Provides
  @Singleton
  public TrustManagerFactory getFabricaConfianza(KeyStore keyStore)
          throws KeyStoreException, NoSuchAlgorithmException {


    TrustManagerFactory trustManagerFactory =
            TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());

    trustManagerFactory.init(keyStore);
    return trustManagerFactory;


  }

  @Provides
  @Singleton
  public KeyManagerFactory getFabricaClave(KeyStore keyStore, @Named("KeyStorePass") String keyStorePass) throws
          NoSuchAlgorithmException, UnrecoverableKeyException, KeyStoreException {

    KeyManagerFactory keyManagerFactory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

    // The keystore password also recovers the private keys here; an entry protected by a different
    // password makes init throw UnrecoverableKeyException.
    keyManagerFactory.init(keyStore, keyStorePass.toCharArray());

    return keyManagerFactory;
  }

  @Provides
  @Singleton
  public KeyStore getKeyStore(Context contexto, @Named("KeyStorePass") String keyStorePass) throws KeyStoreException,
          NoSuchAlgorithmException, CertificateException, IOException {

    // Uses the platform default keystore type, so R.raw.autogestion_android must be in that format
    // or load throws. The finally block closes the stream whether load succeeds or fails.
    KeyStore localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
    InputStream in = null;
    char[] password = keyStorePass.toCharArray();

    try {
      in = contexto.getResources().openRawResource(R.raw.autogestion_android);
      localTrustStore.load(in, password);
    } finally {
      if (in != null) {
        in.close();
      }
    }

    return localTrustStore;
  }

  @Provides
  @Singleton
  public Gson getGson(DateDeserializer serializadorFechas){
    // Date fields go through the injected DateDeserializer registered for Date; the pattern on the
    // builder describes timestamps with a numeric zone offset.
    return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").
            registerTypeAdapter(Date.class,serializadorFechas).create();
  }

  @Provides
  public RestAdapter getAdaptador(ConfiguracionRest config, Client cliente, Gson gson){
    RestAdapter.Builder builder = new RestAdapter.Builder();
    builder.setClient(cliente);
    builder.setEndpoint(config.getUrl())
            .setLogLevel(RestAdapter.LogLevel.BASIC);

    // The request interceptor is attached only when ConfiguracionRest reports at least one header,
    // so an empty header set yields an adapter with no interceptor.
    if (!config.getCabeceras().isEmpty()){
      builder.setRequestInterceptor(new RequestInterceptorHeaders(config));
    }

    builder.setConverter(new GsonConverter(gson));
    return builder.build();
  }


  @Provides
  @Named("SinAutenticar")
  public RestAdapter getAdaptadorAutenticador(ConfiguracionRest config, Client cliente, Gson gson){
    // Same client, endpoint, BASIC logging and converter as the default adapter, but never an
    // interceptor, whatever headers ConfiguracionRest holds.
    RestAdapter.Builder builder = new RestAdapter.Builder();
    builder.setClient(cliente);
    builder.setEndpoint(config.getUrl())
            .setLogLevel(RestAdapter.LogLevel.BASIC);

    /*Sin headers de autenticación*/

    builder.setConverter(new GsonConverter(gson));
    return builder.build();
  }

  /**
   * The login service comes in two forms: this named one on the adapter without an interceptor,
   * and the unnamed one below on the adapter that may carry headers.
   */
  @Provides
  @Named("SinAutenticar")
  public ProveedorLogin getProveedorLoginSinAutenticar(@Named("SinAutenticar") RestAdapter adaptador){
    return adaptador.create(ProveedorLogin.class);
  }
  @Provides
  public ProveedorLogin getProveedorLogin(RestAdapter adaptador){
    return adaptador.create(ProveedorLogin.class);
  }

  /**
   * Each proxy is Retrofit's implementation of the interface over a freshly built default
   * RestAdapter, since neither this provider nor getAdaptador is scoped.
   */
  @Provides
  public ProveedorEstadoAcademico getProveedorEstadoAcademico(RestAdapter adaptador){
    return adaptador.create(ProveedorEstadoAcademico.class);
  }

  @Provides
  public ProveedorMateriasCursando getProveedorMateriasCursando(RestAdapter adaptador){
    return adaptador.create(ProveedorMateriasCursando.class);
  }

  @Provides
  public ProveedorExamenes getProveedorExamenes(RestAdapter adaptador){
    return adaptador.create(ProveedorExamenes.class);
  }

}
