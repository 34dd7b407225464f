/*
 * Declares an empty public class with no fields or methods.
 */
package dorlelor.app.com.yesmadamservices.module.Blog;

public class SpecialCategory {
}
