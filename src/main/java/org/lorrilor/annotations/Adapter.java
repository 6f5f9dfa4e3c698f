package org.lorrilor.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that allows simple declaration of an adapter:
 * <p>
 * {@code @Adapter}(from = {@code Class<?>}, to = {@code Class<?>})
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Adapter {
  /**
   * @return source class of adaptation
   */
  Class<?> from();
  /**
   * @return target class of adaptation
   */
  Class<?> to();
}
