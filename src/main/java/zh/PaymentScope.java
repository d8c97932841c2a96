package zh;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per payment screen's graph (its controllers are shared by the screen's parts).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PaymentScope {
}
