/*
 * Adds nothing; fragments extending it inherit all of BaseFragment's behaviour unchanged.
 */
package cn.com.norbelix.mvip.base

abstract class BaseAppFragment: BaseFragment()
