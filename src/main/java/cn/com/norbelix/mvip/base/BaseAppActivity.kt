/*
 * Adds nothing; activities extending it inherit BaseActivity's shared presenter setup.
 */
package cn.com.norbelix.mvip.base

abstract class BaseAppActivity : BaseActivity()
