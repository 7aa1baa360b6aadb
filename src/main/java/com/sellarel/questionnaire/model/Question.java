/*
 * Holds one questionnaire question as Gson fills it from JSON, plus local answered and mandatory
 * flags. getType derives a type code from the validator string, and getDisplayValue,
 * getSelectedLabels, setValue and getOptions all branch on that code. For choice types the
 * validator carries a comma-separated option list after its prefix, each option either
 * "value=label" or a bare value, and these methods translate between the stored value and the
 * label shown to the user. checkRule tests the stored value against a rule string.
 */
package com.sellarel.questionnaire.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 答题对象
 * 
 */
public class Question implements Serializable {
	/** 记录题目 */
	@SerializedName("profileid")
	private String profileId;
	/** 题目 */
	@SerializedName("title")
	private String title;
	/** 注入校验的类型 */
	@SerializedName("validator")
	private String validator;
	/** 单位 */
	@SerializedName("unit")
	private String unit;
	/** 显示条件 */
	@SerializedName("showon")
	private List<Map<String, String>> showOn;
	/** 样式 */
	@SerializedName("style")
	private Integer style;
	/** 题目答案 */
	@SerializedName("value")
	private String value;
	/** 提交规则 */
	@SerializedName("rule")
	private String rule;
	/** 是否已经填答 */
	private boolean answered = false;
	/** 是否必答 */
	private boolean mandatory = false;

	/** 获取问题ID */
	public String getProfileId() {
		return profileId;
	}

	/** 获取题目 */
	public String getTitle() {
		return title;
	}

	/** 获取题目注入的校验类型 */
	public String getValidator() {
		return validator;
	}

	/** 获取单位 */
	public String getUnit() {
		return unit;
	}

	/** 获取显示条件 */
	public List<Map<String, String>> getShowOn() {
		return showOn;
	}

	/** 获取样式 */
	public Integer getStyle() {
		return style;
	}

	/** 获取答案 */
	public String getValue() {
		return value;
	}

	/** 获取提交比对的规则 */
	public String getRule() {
		return rule;
	}

	/**
	 * 获取生成的题目类型
	 * 
	 * @return 题目类型
	 */
	public int getType() {
		// Starts at 5, the text type, so a validator matching none of the patterns is treated as
		// plain text; validator must be non-null because matches is called on it directly.
		int type = 5;
		// String.matches tests the whole string, so exactly "num" gives 0 while "num:kg" fails
		// here and gives 1 below; likewise "enum:1=Male,2=Female" gives 4.
		if (validator.matches("num")) {
			type = 0;// 数字
		} else if (validator.matches("num:(.*)")) {
			type = 1;// 带单位的数字
		} else if (validator.matches("date")) {
			type = 2;// 日期
		} else if (validator.matches("checkbox")) {
			type = 3;// 二选一
		} else if (validator.matches("enum:(.*)")) {
			type = 4;// 单选
		} else if (validator.matches("mubox:(.*)")) {
			type = 6;// 多选
		} else if (validator.matches("text")) {
			type = 5;// 文本输入框
		} else if (validator.matches("comp:(.*)")) {
			type = 7;// 复合文本框，本质和文本框一致
		}
		return type;
	}

	/**
	 * 获取可显示的值
	 * 
	 * @return 显示的字符串
	 */
	public String getDisplayValue() {
		String displayValue = "";
		// Only types 3, 4 and 6 translate the stored value; every other case returns it unchanged,
		// which may be null.
		switch (getType()) {
		case 0:
			displayValue = value;
			break;
		case 1:
			displayValue = value;
			break;
		case 2:
			displayValue = value;
			break;
		case 3:
			// Type 3 shows an empty string for null; otherwise the text depends on whether the
			// default locale's country equals China's and on how the value compares with a fixed
			// string.
			if (value == null) {
				displayValue = "";
			} else {
				// 国内版
				if (TextUtils.equals(Locale.getDefault().getCountry(),
						Locale.CHINA.getCountry())) {
					if (TextUtils.equals("",
							value)) {
						displayValue = "";
					} else {
						displayValue = "";
					}
				} else {
					// 海外版
					if (TextUtils.equals("",
							value)) {
						displayValue = "Yes";
					} else {
						displayValue = "";
					}
				}
			}
			break;
		case 4:
			if (value == null) {
				displayValue = "";
			} else {
				StringBuilder builder = new StringBuilder();
				// replace removes every occurrence of "enum:", not only the leading one, before
				// the list is split on commas.
				String[] options = validator.replace("enum:", "").split(",");
				for (String option : options) {
					// The first option whose value part equals the stored value wins, so with
					// "enum:1=Male,2=Female" and value "2" the result is "Female"; an option
					// without "=" shows itself, and no match leaves the result empty.
					String[] side = option.split("=");
					if (side.length >= 2) {
						// 值
						if (TextUtils.equals(value, side[0])) {
							builder.append(side[1]);
							break;
						}
					} else if (side.length >= 1) {
						// 值
						if (TextUtils.equals(value, side[0])) {
							builder.append(side[0]);
							break;
						}
					}

				}
				displayValue = builder.toString();
			}
			break;
		case 5:
			displayValue = value;
			break;
		case 6:
			if (value == null) {
				displayValue = "";
			} else {
				// The stored value is a comma-separated list of option values; each entry is
				// looked up in the options, which are re-split for every entry.
				List<String> selectedlabels = new ArrayList<String>();
				selectedlabels.addAll(Arrays.asList(value.split(",")));
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < selectedlabels.size(); i++) {
					String selected = selectedlabels.get(i);
					String[] options = validator.replace("mubox:", "").split(
							",");
					for (String option : options) {
						String[] side = option.split("=");
						if (side.length >= 2) {
							// 值
							if (TextUtils.equals(selected, side[0])) {
								builder.append(side[1]);
								// 没处理完，添加间隔符
								if (i < selectedlabels.size() - 1) {
									builder.append("");
								}
								break;
							}
						} else if (side.length >= 1) {
							// 值
							if (TextUtils.equals(selected, side[0])) {
								builder.append(side[0]);
								// 没处理完，添加间隔符
								if (i < selectedlabels.size() - 1) {
									builder.append("");
								}
								break;
							}
						}
					}
				}
				displayValue = builder.toString();
			}

			break;
		case 7:
			displayValue = value;
			break;
		default:
			displayValue = value;
			break;
		}
		return displayValue;

	}

	/**
	 * @return 获取多选已被选中的值的集合
	 */
	public List<String> getSelectedLabels() {
		// Returns an empty list unless the type is 6 and a value is stored.
		List<String> selectedlabels = new ArrayList<String>();
		if (getType() == 6 && value != null) {
			selectedlabels.addAll(Arrays.asList(value.split(",")));
			// The values are copied to temp so the same list can be cleared and refilled with
			// labels; with "mubox:1=A,2=B,3=C" and value "1,3" the result is [A, C].
			List<String> temp = new ArrayList<String>();
			for (int i = 0; i < selectedlabels.size(); i++) {
				temp.add(selectedlabels.get(i));
			}
			selectedlabels.clear();
			for (int i = 0; i < temp.size(); i++) {
				String selected = temp.get(i);
				String[] options = validator.replace("mubox:", "").split(",");
				for (String option : options) {
					String[] side = option.split("=");
					if (side.length >= 2) {
						// 值
						if (TextUtils.equals(selected, side[0])) {
							selectedlabels.add(side[1]);
							break;
						}
					} else if (side.length >= 1) {
						// 值
						if (TextUtils.equals(selected, side[0])) {
							selectedlabels.add(side[0]);
							break;
						}
					}
				}
			}
		}

		return selectedlabels;
	}

	/**
	 * 填写答案
	 */
	public void setValue(String value) {
		// Inverse of getDisplayValue: the argument is what the user picked, and for choice types
		// it is turned back into the option value before storing.
		switch (getType()) {
		case 0:
			this.value = value;
			break;
		case 1:
			this.value = value;
			break;
		case 2:
			this.value = value;
			break;
		case 3:
			if (TextUtils.isEmpty(value)) {
				this.value = null;
			}
			// 国内版
			if (TextUtils.equals(Locale.getDefault().getCountry(),
					Locale.CHINA.getCountry())) {
				if (TextUtils.equals("", value)) {
					this.value = "";
				} else {
					this.value = "";
				}
			} else {
				// 海外版
				if (TextUtils.equals("Yes", value)) {
					this.value = "";
				} else {
					this.value = "";
				}
			}
			break;
		case 4:
			// A null argument leaves the current value unchanged, as in case 6.
			if (value != null) {
				StringBuilder builder = new StringBuilder();
				String[] options = validator.replace("enum:", "").split(",");
				for (String option : options) {
					String[] side = option.split("=");
					// Here the label part is matched and the value part stored, so with
					// "enum:1=Male,2=Female" setValue("Female") stores "2"; an unknown label
					// stores an empty string.
					if (side.length >= 2) {
						// 标签
						if (TextUtils.equals(value, side[1])) {
							builder.append(side[0]);
							break;
						}
					} else if (side.length >= 1) {
						// 标签
						if (TextUtils.equals(value, side[0])) {
							builder.append(side[0]);
							break;
						}
					}
				}
				this.value = builder.toString();
			}
			break;
		case 5:
			this.value = value;
			break;
		case 6:
			if (value != null) {
				List<String> selectedlabels = new ArrayList<String>();
				// Each comma-separated label is mapped to its value and the values are rejoined
				// with commas, so with "mubox:1=A,2=B,3=C" the input "A,C" stores "1,3".
				selectedlabels.addAll(Arrays.asList(value.split(",")));
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < selectedlabels.size(); i++) {
					String selected = selectedlabels.get(i);
					String[] options = validator.replace("mubox:", "").split(
							",");
					for (String option : options) {
						String[] side = option.split("=");
						if (side.length >= 2) {
							// 标签
							if (TextUtils.equals(selected, side[1])) {
								builder.append(side[0]);
								if (i < selectedlabels.size() - 1) {
									builder.append(",");
								}
								break;
							}
						} else if (side.length >= 1) {
							// 标签
							if (TextUtils.equals(selected, side[0])) {
								builder.append(side[0]);
								if (i < selectedlabels.size() - 1) {
									builder.append(",");
								}
								break;
							}
						}
					}
				}
				this.value = builder.toString();
			}

			break;
		case 7:
			this.value = value;
			break;
		default:
			this.value = value;
			break;
		}
	}

	/**
	 * 获取选项,可供ENUM和MUBOX使用
	 */
	public ArrayList<String> getOptions() {
		// Lists labels in validator order: the label part of "value=label", or a bare option
		// itself.
		ArrayList<String> options = new ArrayList<String>();
		if (getType() == 4) {
			String[] options_origin = validator.replace("enum:", "").split(",");
			for (String option : options_origin) {
				String[] side = option.split("=");
				// An option that splits into more than two parts on "=" is left out of the list.
				if (side.length == 1) {
					options.add(side[0]);
				} else if (side.length == 2) {
					options.add(side[1]);
				}
			}
		} else if (getType() == 6) {
			String[] options_origin = validator.replace("mubox:", "").split(
					",");
			for (String option : options_origin) {
				String[] side = option.split("=");
				if (side.length == 1) {
					options.add(side[0]);
				} else if (side.length == 2) {
					options.add(side[1]);
				}
			}
		} else if (getType() == 3) {

			// For type 3 the two labels depend on whether the default locale's country is China's;
			// types other than 3, 4 and 6 get an empty list.
			if (TextUtils.equals(Locale.getDefault().getCountry(),
					Locale.CHINA.getCountry())) {
				options.add("");
				options.add("");
			} else {
				options.add("Yes");
				options.add("");
			}

		}
		return options;
	}

	/** 问题是否已被填答 */
	public boolean isAnswered() {
		return answered;
	}

	/** 问题被填答 */
	public void setAnswered(boolean answered) {
		this.answered = answered;
	}

	/**
	 * 规则校验
	 * 
	 * @return true符合
	 */
	public boolean checkRule(String rule) {
		// 符合
		boolean satisfied = true;

		// 检验值是否存在
		String value = this.value;
		// 标准
		String standard = rule;

		// 情况一:空
		if (TextUtils.isEmpty(value)) {
			// 值不存在,不符合提交条件
			satisfied = false;
			// 情况二:值须匹配标准
		} else if (hasPrefix(rule, "", 2)) {
			// 获取前缀后面的内容
			standard = rule.substring(2);
			// The rule parameter is used, not the rule field, against the stored value; branches
			// are tried in order and only the first prefix hasPrefix accepts is applied, here
			// treating the text after a two-character prefix as a regular expression that must
			// match the whole value.
			satisfied = value.matches(standard);
			// 情况三:值不能等于标准
		} else if (hasPrefix(rule, "", 2)) {
			// 获取前缀后面的内容
			standard = rule.substring(2);
			// Only an exact match with the standard fails this case; any other non-empty value
			// passes.
			if (TextUtils.equals(value, standard)) {
				// 等于标准值,不符合提交条件
				satisfied = false;
			}
			// 情况四:数字比较
		} else if (hasPrefix(rule, "", 2)) {
			// 获取前缀后面的内容
			standard = rule.substring(2);
			// 非数字时按整条规则比较
			if (!isNumeric(value) || !isNumeric(standard)) {
				// If either side is not numeric, the whole rule, prefix included, must equal the
				// value; otherwise both are parsed as floats, so with standard "18" the value "16"
				// fails and "20" passes.
				satisfied = TextUtils.equals(rule, value);
			} else if (Float.valueOf(value) < Float.valueOf(standard)) {
				// 小于准则值,不符合提交条件
				satisfied = false;
			}
			// 情况五:数字比较
		} else if (hasPrefix(rule, "", 2)) {
			// 获取前缀后面的内容
			standard = rule.substring(2);
			// 非数字时按整条规则比较
			if (!isNumeric(value) || !isNumeric(standard)) {
				// Same fallback; with numbers a value above the standard fails, so standard "100"
				// rejects "120".
				satisfied = TextUtils.equals(rule, value);
			} else if (Float.valueOf(value) > Float.valueOf(standard)) {
				// 大于准则值,不符合提交条件
				satisfied = false;
			}
			// 情况六:数字比较
		} else if (hasPrefix(rule, "", 1)) {
			// 获取前缀后面的内容
			standard = rule.substring(1);
			// 非数字时按整条规则比较
			if (!isNumeric(value) || !isNumeric(standard)) {
				// One-character prefix; a value equal to the standard also fails, so standard "0"
				// rejects "0" and passes "0.5".
				satisfied = TextUtils.equals(rule, value);
			} else if (Float.valueOf(value) <= Float.valueOf(standard)) {
				// 小于或等于准则值,不符合提交条件
				satisfied = false;
			}
			// 情况七:数字比较
		} else if (hasPrefix(rule, "", 1)) {
			// 获取前缀后面的内容
			standard = rule.substring(1);
			// 非数字时按整条规则比较
			if (!isNumeric(value) || !isNumeric(standard)) {
				// Mirror of the previous case: a value at or above the standard fails.
				satisfied = TextUtils.equals(rule, value);
			} else if (Float.valueOf(value) >= Float.valueOf(standard)) {
				// 存在大于或等于准则值,不符合提交条件
				satisfied = false;
			}
			// 本质情况：输入值要和标准值相等
		} else if (hasPrefix(rule, "", 1)) {
			// 获取前缀后面的内容
			standard = rule.substring(1);
			// Returns at once; the value must equal the text after the one-character prefix.
			return TextUtils.equals(standard, value);
		}
		// 其余情况
		else {
			// 不等于标准值,不符合提交条件
			satisfied = TextUtils.equals(rule, value);

		}
		// Reached by every branch but the one above; a rule with no recognised prefix requires the
		// value to equal the whole rule.
		return satisfied;
	}

	/**
	 * 是否为数字
	 */
	private boolean isNumeric(String str) {
		// Null or empty strings are not numeric; otherwise the whole string must match the
		// pattern, and a false result sends checkRule's numeric branches to whole-rule comparison.
		if (TextUtils.isEmpty(str)) {
			return false;
		} else {
			Pattern pattern = Pattern.compile("");
			Matcher isNum = pattern.matcher(str);
			if (!isNum.matches()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 比对字符串首部是否存在特点符号串
	 */
	private boolean hasPrefix(String target, String token, int lengthForNum) {
		// Returns false for an empty target or token, or when the token occurs nowhere in the
		// target, before any substring is taken.
		if (TextUtils.isEmpty(target) || TextUtils.isEmpty(token)
				|| !target.contains(token)) {
			return false;
		}

		if (lengthForNum < 0) {
			return false;
		}
		// Compares only the first lengthForNum characters with the token; a lengthForNum beyond
		// the target's length makes substring throw.
		String sign = target.substring(0, lengthForNum);
		return TextUtils.equals(token, sign);
	}

	/**
	 * 是否必答
	 */
	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * 设置是否必答
	 */
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

}
