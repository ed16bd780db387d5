/*
 * Inherits everything from BaseViewModel and adds no members of its own.
 */
package cn.com.norbelix.mvip.viewmodel

import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel()
