// Stand-in for Realm Java (io.realm.annotations.RealmModule): names the model classes of a module; the stand-in finds the
// module's mediator as io.realm.<ModuleName>Mediator, as Realm does.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    boolean library() default false;

    boolean allClasses() default false;

    Class<?>[] classes() default {};
}
