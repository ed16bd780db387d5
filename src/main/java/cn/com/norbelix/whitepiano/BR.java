package cn.com.norbelix.whitepiano;

/**
 * Ids of the bindable variables, as the data-binding compiler would number them.
 */
public class BR {
  public static int _all = 0;

  public static int vm = 1;
}
