/*
 * Holds process-wide static state for the map SDK: the application context, the service provider
 * found through ServiceLoader, and that provider's context implementation. The init overloads
 * store the application context and run bind, which discovers providers and keeps the first one.
 * They then initialize CognitoContext and, if a provider was found, hand the same context to the
 * provider's IBramerelMapContext. Discovery must come before that last step, because bind is what
 * sets mapServiceProvider. The two getters return whatever the latest init left behind, and null
 * before any init.
 */
package com.bramerel.map.mapxusmap.api.map;

import android.content.Context;

import com.bramerel.map.auth.CognitoContext;
import com.bramerel.map.mapxusmap.api.map.interfaces.IMapServiceProvider;
import com.bramerel.map.mapxusmap.api.map.interfaces.IBramerelMapContext;
import com.bramerel.map.mapxusmap.api.map.utils.ServiceLoaderClassLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.ServiceLoader;

public class BramerelMapContext {

    /**
     * Holds the application context from the latest init rather than the caller's own context, and
     * stays null until init runs.
     */
    private static Context mContext;

    private static IBramerelMapContext bramerelMapContextImpl;

    /**
     * Assigned only by bind and only when discovery finds something, so a later init that finds no
     * provider keeps the earlier one.
     */
    private static IMapServiceProvider mapServiceProvider;

    private static final String TAG = BramerelMapContext.class.getSimpleName();

    private BramerelMapContext() {}

    /**
     * 初始化context
     * @param context
     */
    public static void init(Context context){
        mContext = context.getApplicationContext();
        // bind has to run before the null check below, because it is the only place
        // mapServiceProvider gets set.
        bind();
        //init sdk context
        CognitoContext.initCognito(mContext);
        // If ServiceLoader found no provider, bramerelMapContextImpl stays unset and
        // getMapServiceProvider returns null.
        if(mapServiceProvider != null){
            bramerelMapContextImpl = mapServiceProvider.getBramerelMapContext();
            bramerelMapContextImpl.init(mContext);
        }
    }

    /**
     * 初始化context
     * @param context
     */
    public static void init(Context context,String appid,String secret){
        // Same flow as the single-argument init, except that the app id and secret are passed on
        // to CognitoContext.
        mContext = context.getApplicationContext();
        bind();
        //init sdk context
        CognitoContext.initCognito(mContext,appid,secret);
        if(mapServiceProvider != null){
            bramerelMapContextImpl = mapServiceProvider.getBramerelMapContext();
            bramerelMapContextImpl.init(mContext);
        }
    }

    private static void bind(){

        final List<IMapServiceProvider> providerList = findServiceProviders();
        reportMultipleBindingAmbiguity(providerList);

        if (!providerList.isEmpty()) {
            // With several providers, the first one the ServiceLoader yields is bound and the rest
            // are ignored.
            mapServiceProvider = providerList.get(0);
            reportActualBinding();
        }
    }

    private static List<IMapServiceProvider> findServiceProviders(){
        final List<IMapServiceProvider> providerList = new ArrayList<>();
        // The loader looks up provider declarations through a ServiceLoaderClassLoader wrapped
        // around this class's loader, and instances are created lazily as the loop below iterates.
        final ServiceLoader<IMapServiceProvider> serviceLoader = ServiceLoader.load(
                IMapServiceProvider.class,
                new ServiceLoaderClassLoader(BramerelMapContext.class.getClassLoader()));
        for (IMapServiceProvider provider : serviceLoader) {
            providerList.add(provider);
        }

        return providerList;
    }

    private static void reportMultipleBindingAmbiguity(final List<IMapServiceProvider> providerList) {

       if (isAmbiguousProviderList(providerList)) {

           for (IMapServiceProvider mProvider : providerList) {
               String.format("reportMultipleBindingAmbiguity: Found provider [%s]", mProvider.toString());

           }
       }
    }

    private static boolean isAmbiguousProviderList(final List<IMapServiceProvider> providerList) {
        // Ambiguous means more than one provider: a list of 2 gives true, while 1 or 0 gives
        // false.
        return providerList.size() > 1;
    }

    private static void reportActualBinding() {

        if (mapServiceProvider != null) {
            Objects.toString(mapServiceProvider);
        }
    }

    public static Context getContext(){
        return mContext;
    }

    public static IMapServiceProvider getMapServiceProvider(){
        return mapServiceProvider;
    }

}
