/*
 * Evaluates arithmetic text by recursive descent: expression handles + and -, term handles * and
 * /, and factor handles signs, brackets and numbers, so * and / bind tighter. The loops make
 * operators left-associative, so 8/2/2 gives 2. Division by zero yields Infinity or NaN rather
 * than an error.
 */
package com.android.daqsoft.large.line.tube.utils;

/**
 * 计算题的运算式求值：+ - * / 与括号，支持小数和负号
 */
public class MathUtil {

    /**
     * 如 "(3.5+4)*2" 得 15.0；式子不完整时抛出 IllegalArgumentException
     */
    public static double eval(String formula) {
        // Spaces are removed first because the parser never skips whitespace.
        Parser parser = new Parser(formula.replace(" ", ""));
        double value = parser.expression();
        // Leftover text means the parse stopped early, as with 3) where the closing bracket has no
        // opener.
        if (parser.pos < parser.text.length()) {
            throw new IllegalArgumentException("无法计算：" + formula);
        }
        return value;
    }

    private static class Parser {
        final String text;
        int pos;

        Parser(String text) {
            this.text = text;
        }

        boolean eat(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        // 表达式 = 项 {(+|-) 项}
        double expression() {
            double value = term();
            while (true) {
                if (eat('+')) {
                    value += term();
                } else if (eat('-')) {
                    value -= term();
                } else {
                    return value;
                }
            }
        }

        // 项 = 因子 {(*|/) 因子}
        double term() {
            double value = factor();
            while (true) {
                if (eat('*')) {
                    value *= factor();
                } else if (eat('/')) {
                    value /= factor();
                } else {
                    return value;
                }
            }
        }

        // 因子 = [+|-] (数字 | "(" 表达式 ")")
        double factor() {
            if (eat('-')) {
                // Recursive, so signs stack: --2 reads as 2.
                return -factor();
            }
            if (eat('+')) {
                return factor();
            }
            if (eat('(')) {
                double value = expression();
                if (!eat(')')) {
                    throw new IllegalArgumentException("缺少右括号：" + text);
                }
                return value;
            }
            int start = pos;
            // Digits and dots are taken greedily; a malformed number such as 1.2.3 makes
            // parseDouble throw NumberFormatException, which is itself an
            // IllegalArgumentException.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            // Finding nothing numeric here, as with empty input or 2*, is an error.
            if (start == pos) {
                throw new IllegalArgumentException("无法计算：" + text);
            }
            return Double.parseDouble(text.substring(start, pos));
        }
    }
}
