/*
 * A Retrofit call adapter factory for Observable return types that sends each call through the
 * stock RxJava adapter and rewrites its error path. Errors reach buildCalnovoException, which
 * turns them into CalnovoErrorType exceptions. HttpException error bodies are decoded into
 * ApiError, IO failures become NetworkError and anything else becomes InternalError. For
 * Observable<Response<...>> the stock adapter emits failed HTTP responses as values, so
 * ResponseCallAdapter also checks each emitted response and turns a failed one into an ApiError.
 */
package app.network.zenith;

import com.calnovo.common.data.webservice.model.ZenithResponseDto;
import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.common.domain.exception.CalnovoException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Wraps the RxJava call adapter so that thrown exceptions are converted to CalnovoException.
 */
public class RxCallAdapterFactory extends CallAdapter.Factory {
  /**
   * Every adapter this factory returns wraps one obtained from this stock factory for the same
   * return type and annotations.
   */
  private final RxJavaCallAdapterFactory original;

  public RxCallAdapterFactory() {
    original = RxJavaCallAdapterFactory.create();
  }

  @Override public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
      Retrofit retrofit) {
    Class<?> rawType = getRawType(returnType);

    // Returning null tells Retrofit to ask the next registered factory, so the other return types
    // are left to other adapters.
    if (rawType != Observable.class) {
      return null; // Ignore non-Observable types.
    }

    boolean isResponseType = false;
    // The cast requires Observable to be declared with a type argument. For
    // Observable<Response<Foo>> the inner raw type is Response and ResponseCallAdapter is chosen;
    // Observable<Foo> chooses ErrorCallAdapter.
    Type innerType = getParameterUpperBound(0, (ParameterizedType) returnType);
    Class<?> innerRawType = getRawType(innerType);
    if (innerRawType == Response.class) {
      isResponseType = true;
    }

    // Both branches pass the full return type to the stock factory, so the wrapped adapter already
    // emits either Response objects or decoded bodies.
    return isResponseType
        ? new ResponseCallAdapter<>(retrofit, original.get(returnType, annotations, retrofit))
        : new ErrorCallAdapter<>(retrofit, original.get(returnType, annotations, retrofit));
  }

  /**
   * Maps transport errors the same way ErrorCallAdapter does, and also checks every emitted
   * Response, because in this mode a non-2xx status arrives as a value rather than an error.
   */
  private class ResponseCallAdapter<R> implements CallAdapter<R, Observable<Response<?>>> {

    private final CallAdapter<R, ?> wrapped;
    final Retrofit retrofit;

    ResponseCallAdapter(Retrofit retrofit, CallAdapter<R, ?> wrapped) {
      this.retrofit = retrofit;
      this.wrapped = wrapped;
    }

    @Override public Type responseType() {
      return wrapped.responseType();
    }

    /**
     * Lets successful responses through unchanged. A failed response with an error body is decoded
     * as ZenithResponseDto and thrown as ApiError with the HTTP code, message and internal code.
     * It becomes InternalError if the conversion throws an IOException.
     */
    @SuppressWarnings("unchecked") Response<?> validateRetrofitResponse(Response<?> response)
        throws CalnovoException {
      if (!response.isSuccessful()) {
        if (response != null && response.errorBody() != null) {
          Converter<ResponseBody, ZenithResponseDto> errorConverter =
              retrofit.responseBodyConverter(ZenithResponseDto.class, new Annotation[0]);
          try {
            ZenithResponseDto responseDTO = errorConverter.convert(response.errorBody());
            throw new CalnovoErrorType.ApiError(response.raw().code(),
                responseDTO.getError().getMessage(), responseDTO.getError().getInternalCode());
          } catch (final IOException e) {
            throw new CalnovoErrorType.InternalError(e.getLocalizedMessage());
          }
        } else {
          response = null;
        }
      }
      return response;
    }

    @SuppressWarnings("unchecked") @Override public Observable<Response<?>> adapt(Call<R> call) {

      // onErrorResumeNext is placed before flatMap, so exceptions raised by validation reach the
      // subscriber as they are and are not mapped a second time.
      return ((Observable<Response<?>>) wrapped.adapt(call)).onErrorResumeNext(
          new Func1<Throwable, Observable<Response<?>>>() {
            @Override public Observable<Response<?>> call(Throwable throwable) {
              return Observable.error(buildCalnovoException(throwable, retrofit));
            }
          })
          .flatMap(new Func1<Response<?>, Observable<Response<?>>>() {
            @Override public Observable<Response<?>> call(Response<?> response) {
              try {
                // Any exception from validation is turned into an onError signal so it does not
                // escape the operator.
                return Observable.just(validateRetrofitResponse(response));
              } catch (Exception e) {
                return Observable.error(e);
              }
            }
          });
    }
  }

  /**
   * Handles every other Observable type. Values pass through untouched and only errors are
   * rewritten.
   */
  private static class ErrorCallAdapter<R> implements CallAdapter<R, Observable<?>> {

    private final CallAdapter<R, ?> wrapped;
    final Retrofit retrofit;

    ErrorCallAdapter(Retrofit retrofit, CallAdapter<R, ?> wrapped) {
      this.retrofit = retrofit;
      this.wrapped = wrapped;
    }

    @Override public Type responseType() {
      return wrapped.responseType();
    }

    @SuppressWarnings("unchecked") @Override public Observable<?> adapt(Call<R> call) {

      // The raw Observable cast is needed because the wrapped adapter's result type is not known
      // here.
      return ((Observable) wrapped.adapt(call)).onErrorResumeNext(
          new Func1<Throwable, Observable>() {
            @Override public Observable call(Throwable throwable) {
              return Observable.error(buildCalnovoException(throwable, retrofit));
            }
          });
    }
  }

  /**
   * HttpException is what the stock adapter raises for a non-2xx status when the body type is
   * requested. IOException covers failures such as timeouts or lost connections, and any other
   * Throwable keeps its localized message inside InternalError.
   */
  private static CalnovoException buildCalnovoException(Throwable throwable, Retrofit retrofit) {
    if (throwable instanceof HttpException) {
      Response<?> response = ((HttpException) throwable).response();
      if (response == null || response.errorBody() == null) {
        return null;
      }
      // The converter comes from the same Retrofit instance, so error bodies are parsed with the
      // same Gson setup as normal bodies.
      Converter<ResponseBody, ZenithResponseDto> errorConverter =
          retrofit.responseBodyConverter(ZenithResponseDto.class, new Annotation[0]);
      try {
        ZenithResponseDto responseDTO = errorConverter.convert(response.errorBody());
        return new CalnovoErrorType.ApiError(response.raw().code(),
            responseDTO.getError().getMessage(), responseDTO.getError().getInternalCode());
      } catch (final IOException e) {
        return new CalnovoErrorType.InternalError(e.getLocalizedMessage());
      }
    } else if (throwable instanceof IOException) {
      return new CalnovoErrorType.NetworkError();
    } else {
      return new CalnovoErrorType.InternalError(throwable.getLocalizedMessage());
    }
  }
}
