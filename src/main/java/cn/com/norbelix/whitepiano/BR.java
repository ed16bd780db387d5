package cn.com.norbelix.whitepiano;

/**
 * Ids of the bindable variables, as the data-binding compiler would number them. The Impl classes
 * in the databinding package hard-code vm as 1.
 */
public class BR {
  public static int _all = 0;

  public static int vm = 1;
}
