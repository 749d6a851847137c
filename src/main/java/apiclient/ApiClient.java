package apiclient;

import converter.JsonConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import json.JsonEngine;


import net.HttpClient;
import net.WebUrl;

import rest.CallWrapper;
import rest.DefaultConverterFactory;
import rest.ExecutorCallFactory;
import rest.PlatformCallFactory;
import rest.PlatformConverterFactory;
import rest.PlatformSupport;
import rest.RestClient;
import rest.ServiceInvocationHandler;

import rx.RxCallFactory;

import util.TimeUtil;

/**
 * Every service shares one RestClient, built once when this class loads.
 */
public final class ApiClient {

    public static final ApiClient instance = new ApiClient();

    public static final RestClient retrofit;

    static {
        HttpClient.Builder builder = new HttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        // All four timeouts get the same five-minute value.
        builder.connectTimeout = TimeUtil.durationMillis("timeout", 5L, unit);
        builder.callTimeout = TimeUtil.durationMillis("timeout", 5L, unit);
        builder.readTimeout = TimeUtil.durationMillis("timeout", 5L, unit);
        builder.writeTimeout = TimeUtil.durationMillis("timeout", 5L, unit);
        HttpClient client = new HttpClient(builder);
        PlatformSupport platform = PlatformSupport.CURRENT;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callFactories = new ArrayList<>();
        WebUrl.Builder urlBuilder = new WebUrl.Builder();
        urlBuilder.parse(null, "https://api.example/webservice/");
        WebUrl baseUrl = urlBuilder.build();
        // Relative endpoint paths only resolve correctly under a base URL ending in a slash.
        List<String> pathSegments = baseUrl.pathSegments;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        JsonEngine json = new JsonEngine();
        converterFactories.add(new JsonConverterFactory(json));
        // Custom call factories go into the list first, ahead of the platform ones added below.
        callFactories.add(new RxCallFactory(null, false));
        Executor executor = platform.defaultExecutor();
        ArrayList allCallFactories = new ArrayList<>(callFactories);
        ExecutorCallFactory executorFactory = new ExecutorCallFactory(executor);
        // Platform factories come last. On modern APIs PlatformCallFactory sits before the
        // executor factory; otherwise only the executor factory is added.
        allCallFactories.addAll(platform.hasModernApis
                ? Arrays.asList(new CallWrapper.Factory[]{PlatformCallFactory.INSTANCE, executorFactory})
                : Collections.singletonList(executorFactory));
        // Capacity matches exactly what is added: the custom factories, the default one, and one
        // more on modern APIs.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.hasModernApis ? 1 : 0));
        // DefaultConverterFactory is placed first, ahead of the JSON converter.
        allConverterFactories.add(new DefaultConverterFactory());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.hasModernApis
                ? Collections.singletonList(PlatformConverterFactory.INSTANCE)
                : Collections.emptyList());
        // Both lists are wrapped unmodifiable, so factory order cannot change after construction.
        retrofit = new RestClient(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallFactories), executor, false);
    }

    /**
     * Returns a dynamic proxy whose every call goes to ServiceInvocationHandler. Non-interfaces
     * and generic interfaces are rejected first.
     */
    public final <T> T create(Class<T> service) {
        RestClient restClient = ApiClient.retrofit;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Reject generic service interfaces, including through inherited interfaces.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(service);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != service) {
                    builder.append(" which is an interface of ");
                    builder.append(service.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // When set, loadMethod runs now for each declared method, skipping statics and, on modern
        // platforms, default methods. Inherited methods are not covered, since only
        // getDeclaredMethods is used.
        if (restClient.eagerValidation) {
            PlatformSupport platform = PlatformSupport.CURRENT;
            for (Method method : service.getDeclaredMethods()) {
                if (!(platform.hasModernApis && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    restClient.loadMethod(method);
                }
            }
        }
        // The proxy is defined in the service's own class loader.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                new ServiceInvocationHandler(restClient, service));
    }


}
