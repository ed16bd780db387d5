/*
 * Adds nothing; home fragments inherit BaseFragment's presenter, failure toast and call
 * cancelling.
 */
package cn.com.norbelix.mvip.base

abstract class BaseHomeFragment: BaseFragment()
