package com.brivetia.utils

import java.util.regex.Pattern

/**
 * 验证相关的工具类
 */
object RegexValidator {
    /**
     * 验证邮箱
     *
     * @param string 邮箱
     */
    fun isEmail(string: CharSequence?): Boolean {
        val regex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9._%+-]+\\.[a-zA-Z0-9._%+-]*\$"
        return matches(regex, string)
    }
    fun isPhone(string: CharSequence?): Boolean {
        // "1" followed by exactly ten digits, eleven in all.
        val regex = "^[1]\\d{10}$"
        return matches(regex, string)
    }

    /**
     * @param regex 正则表达式字符串
     * @param input 要匹配的字符串
     * @return 如果input 符合 regex的正则表达式格式,返回true, 否则返回 false;
     */
    fun matches(regex: String, input: CharSequence?): Boolean =
            input != null && input.isNotEmpty() && Pattern.matches(regex, input)
}
