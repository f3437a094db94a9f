package network.result;

import P7.d_2;

import Uc.W_2;
import Uc.i_2;
import Uc.j_2;
import Uc.k_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ResultCallAdapterFactory extends j_2 {
    @Override
    public k_2 get(Type returnType, Annotation[] annotations, W_2 retrofit) {
        k_2 cachedAdapter;
        d_2.l("returnType", returnType);
        d_2.l("annotations", annotations);
        d_2.l("retrofit", retrofit);
        // Only a return type whose raw type is i_2 with exactly one type argument is handled;
        // every other type gets null.
        if (d_2.d(j_2.getRawType(returnType), i_2.class) &&
                (returnType instanceof ParameterizedType) &&
                ((ParameterizedType) returnType).getActualTypeArguments().length == 1) {
            // The adapter found for the same type, given this factory, becomes the delegate.
            cachedAdapter = retrofit.c(this, returnType, annotations);
            return new ResultCallAdapter(cachedAdapter);
        }
        return null;
    }
}
