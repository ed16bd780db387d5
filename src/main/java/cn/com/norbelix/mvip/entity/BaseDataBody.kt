/*
 * Empty class with no fields or members, so an instance carries no data.
 */
package cn.com.norbelix.mvip.entity

class BaseDataBody
