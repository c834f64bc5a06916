/*
 * Maps a fitness-test item key such as run50, sitUp or bmi to the text, scoring-standard images,
 * units, decimal precision, score table names and default item lists that a screen needs, all
 * through stateless static switch lookups. The key-based methods share one set of keys, so a new
 * item has to be added to each switch to get a label, description, unit and table. getTcList
 * builds the per-grade item list, and the keys in that list feed the other lookups. getgender and
 * getgrade turn Chinese labels into numeric code strings, and getMedal and getMedalbig turn an
 * integer score string into a medal drawable. Unknown keys give an empty string, zero or an empty
 * list, but a null key passed to any switch throws NullPointerException, because a String switch
 * dereferences its argument.
 */
package com.example.sportstest.utils;

import com.example.sportstest.R;
import com.example.sportstest.bean.Tcbzce;
import com.example.sportstest.bean.Tcpfbz;

import java.util.ArrayList;
import java.util.List;

/**
 * 体测数据工具类
 */
public class TcDataUtils {
    /**
     * 获取栏目项目名称
     *
     * @param fbvalue 栏目项目类型
     * @return 栏目项目名称
     */
    public static String getTitle(String fbvalue) {
        // Starts empty, so an unlisted key returns "" rather than failing. String switches match
        // with equals, so matching is case-sensitive and "Run50" also returns "".
        String title = "";
        switch (fbvalue) {
            case "run50":
                title = "50米跑";
                break;
            case "run800":
                title = "800米跑";
                break;
            case "run1000":
                title = "1000米跑";
                break;
            case "run50_8":
                title = "50米*8往返跑";
                break;
            case "ropeSkipping":
                title = "1分钟跳绳";
                break;
            case "sitUp":
                title = "1分钟仰卧起坐";
                break;
            case "pullUp":
                title = "引体向上";
                break;
            case "sitReach":
                title = "坐位体前屈";
                break;
            case "longjump":
                title = "立定跳远";
                break;
            case "bmi":
                title = "体重指数(BMI)";
                break;
            case "vc":
                title = "肺活量";
                break;
            // "all" is not a single test item; it gets the label 全部 so it can be listed alongside
            // the real items.
            case "all":
                title = "全部";
                break;
            default:
                break;
        }
        return title;
    }

    public static String getshortTitle(String fbvalue) {
        // Takes the same keys as getTitle but returns shorter labels. Only run50_8, sitUp and bmi
        // differ from getTitle; every other key returns the same text.
        String title = "";
        switch (fbvalue) {
            case "run50":
                title = "50米跑";
                break;
            case "run800":
                title = "800米跑";
                break;
            case "run1000":
                title = "1000米跑";
                break;
            case "run50_8":
                title = "50米*8";
                break;
            case "ropeSkipping":
                title = "1分钟跳绳";
                break;
            case "sitUp":
                title = "仰卧起坐";
                break;
            case "pullUp":
                title = "引体向上";
                break;
            case "sitReach":
                title = "坐位体前屈";
                break;
            case "longjump":
                title = "立定跳远";
                break;
            case "bmi":
                title = "BMI";
                break;
            case "vc":
                title = "肺活量";
                break;
            case "all":
                title = "全部";
                break;
            default:
                break;
        }
        return title;
    }

    public static String getHealthinfo(String fbvalue) {
        // Returns a descriptive paragraph for each item. "all" and any unlisted key leave info
        // empty; the switch has no default, so those keys simply fall out of it.
        String info = "";
        switch (fbvalue) {
            case "run50":
                info = "50米跑成绩可综合反映神经过程的灵活性、身体的协调性、关节和肌肉的柔韧性以及肌肉的力量和耐力。它既能部分地反映身体运动的综合素质，也是人从事体育活动、学习运动技能所必须具备的身体基本素质。";
                break;
            case "run800":
                info = "800米跑是一种有氧无氧跑的项目。对有氧供能和无氧供能的要求都很高，因此，训练既要改善心脏和循环系统功能，增强有氧供能能力；又要改善肌肉工作能力，增强无氧供能的能力。体现学生耐力素质的发展水平，特别是心血管呼吸系统的机能和肌肉耐力。变速跑、间歇跑是1000米和800米训练的主要手段，第一阶段多采用变速跑训练；第二阶段变速跑和间歇跑训练交替采用；第三阶段多采用间歇跑的训练。";
                break;
            case "run1000":
                // This paragraph is identical to the run800 text, so an edit to one should be
                // copied to the other.
                info = "1000米跑是一种有氧无氧跑的项目。对有氧供能和无氧供能的要求都很高，因此，训练既要改善心脏和循环系统功能，增强有氧供能能力；又要改善肌肉工作能力，增强无氧供能的能力。体现学生耐力素质的发展水平，特别是心血管呼吸系统的机能和肌肉耐力。变速跑、间歇跑是1000米和800米训练的主要手段，第一阶段多采用变速跑训练；第二阶段变速跑和间歇跑训练交替采用；第三阶段多采用间歇跑的训练。";
                break;
            case "run50_8":
                info = "50米×8往返跑是有效反映学生灵敏及耐力素质发展水平的常用指标。其成绩与学生参加体育锻炼程度有关。";
                break;
            case "ropeSkipping":
                info = "跳绳是一项人体在环摆的绳索中做各种跳跃动作的运动项目，能有效地综合反映孩子的身体的灵敏性、协调性、动作节奏感，以及下肢肌肉力量与心肺功能等。";
                break;
            case "sitUp":
                info = "仰卧起坐测试是评价力量和耐力的方法之一。由于它能比较安全的测试肌肉的力量和耐力，同时在做仰卧起坐时主要是腹肌在起作用，髋部肌肉也参与工作，因此这种测试既评价人腹肌的耐力，也反映了髋部的耐力。由于女生这两部分肌肉的力量和耐力与其某些生理功能有密切的联系，因此将仰卧起坐单独列为女生的一个选测项目。";
                break;
            case "pullUp":
                info = "引体向上主要是测试上肢肌肉力量的发展水平，为男性上肢力量的考查项目，是自身力量克服自身重力的悬垂力量练习。是最基本的锻炼背部的方法，也是衡量男性体质的重要参考标准和项目之一。引体向上要求男性有一定的握力、上肢力量和肩带力量，这个力量必须能克服自身的体重才能完成一次。引体向上对发展上肢悬垂力量、肩带力量和握力有重要作用。它是以按动作规格完成的次数来计算成绩的，做得多则成绩好，因此，它是一种力量耐力项目。";
                break;
            case "sitReach":
                info = "坐位体前屈测试反映的是关节和肌肉的柔韧性。柔韧性差意味着相应的关节和肌肉缺乏运动。长时间缺乏发展柔韧性的练习，可导致关节或关节周围软组织发生变性、孪缩、甚至粘连，因而限制了关节的运动幅度，牵拉时必然产生疼痛，所以扩大关节运动的幅度即扩大了人体活动的无痛范围。柔韧性指身体各个关节的活动幅度以及跨过关节的韧带、肌腱、肌肉、皮肤和其他组织的弹性和伸展能力。是一个重要的体能成分。";
                break;
            case "longjump":
                info = "立定跳远主要是测量向前跳跃时下肢肌肉的爆发力。力量（最大力量）在体育运动和日常生活中都是非常重要的身体素质。腿部的爆发力是以腿部的力量为基础，没有力量就谈不上爆发力，也谈不上肌肉的耐力。";
                break;
            case "bmi":
                info = "体重指数（BMI）=体重（千克）/身高2（米2）。它反映人体的围度、宽度和厚度以及密度。是评价人体形态发育水平和营养状况及身体匀称度的重要指标。它可以间接地反映人体的身体成分。如果你所测得的身高标准体重数值小于或大于同年龄段的身高标准体重的范围，就说明你身体的匀称度欠佳，需要通过调整饮食结构或积极参加体育运动来增加肌肉组织或减少体内多余的脂肪。";
                break;
            case "vc":
                info = "肺活量可以反映肺的容积和扩张能力，是评价人体呼吸系统机能善的一个重要指标，常用于评价人体生长发育水平和体质状况。肺活量是评价人体呼吸系统机能状况的一个重要指标。科学家指出：肺活量低的人难以与肺活量高的人一样同享高寿。肺活量的大小与体重、身高、胸围等因素有着密切的关系。";
                break;
            case "all":
                break;
        }
        return info;
    }

    /**
     * 获取特殊项目的评分精度
     *
     * @param fbvalue 项目标识字符串
     * @return 小数位数
     */
    public static int getscoreMinDigits(String fbvalue) {
        // Number of decimal places for an item's result: 1 for run50, bmi and sitReach, 0 for
        // every other key, including unknown ones. For example, a run50 time keeps one digit as
        // 9.4, while a ropeSkipping count of 120 has none.
        int digits = 0;
        switch (fbvalue) {
            case "run50":
            case "bmi":
            case "sitReach":
                digits = 1;
                break;
            default:
                break;
        }
        return digits;
    }

    /**
     * 获取建议
     *
     * @param fbvalue 项目标识字符串
     * @return 建议
     */
    public static String getsuggestion(String fbvalue) {
        // Seeded with the endurance-running advice rather than "". run800 and run1000 break
        // without reassigning, so they return this seed. Unknown keys are reset to "" in the
        // default branch, so the seed never reaches them.
        String suggestion = "建议进行有氧运动和耐力训练，如长跑、慢跑等，以提高心肺功能和耐力水平。同时注重间歇训练，包括快速冲刺和恢复阶段，以增强速度和持久力。制定合理的训练计划，逐渐增加跑步的距离和强度，同时注意适当的休息和恢复，以促进身体的适应和提高成绩。";
        switch (fbvalue) {
            case "run50":
                suggestion = "通过高强度间歇训练、增加下肢力量、灵活性训练、技术练习、有氧运动和耐力训练，并合理休息与恢复，可以提升50米跑的成绩。";
                break;
            case "run800":
            case "run1000":
                break;
            case "ropeSkipping":
                suggestion = "要提高一分钟跳绳成绩，建议进行定期的跳绳训练，逐渐增加跳绳的时间和速度，以提高耐力和技巧。注意保持正确的姿势和节奏，同时进行全身肌肉的综合训练，";
                break;
            case "sitUp":
                suggestion = "要提高仰卧起坐成绩，建议进行腹肌和核心肌群的强化训练，如仰卧起坐、卷腹等，同时注重全身的肌肉平衡训练。保持适度的训练频率和正确的姿势，并结合健康饮食和充足休息，以促进肌肉恢复和增长。";
                break;
            case "sitReach":
                suggestion = "要提高坐位体前屈成绩，建议进行常规的伸展和灵活性训练，如腿部伸展、背部伸展等，并注重核心肌群的强化训练，如腹肌和背肌，以改善身体柔韧度和姿势控制。";
                break;
            case "pullUp":
                suggestion = "建议进行定期的上半身力量训练，如倒立撑、宽握引体向上等，以增强背部和上臂肌肉的力量。注重正确的姿势和技巧，控制下降的速度，并逐渐增加重量和重复次数。同时，保持均衡的饮食，摄入足够的蛋白质和营养，以支持肌肉生长和恢复。";
                break;
            case "run50_8":
                suggestion = "要提高50米*8往返跑成绩，建议进行有氧运动和爆发力训练，如短跑冲刺、踏步机等，以提高速度和耐力。同时注重下肢力量和核心稳定性训练，以支持快速的转向和加速能力。制定合理的训练计划，包括逐渐增加训练强度和适当休息，以促进身体的适应和恢复。";
                break;
            case "longjump":
                suggestion = "要提高立定跳远成绩，建议进行下肢力量训练和爆发力训练，同时注重灵活性训练和正确的技术练习，以提高起跳和推动能力，并学习有效的起跳、转身和着地技巧。";
                break;
            case "vc":
                suggestion = "有氧运动是增加肺活量的最有效方法之一。进行有氧运动，如跑步、游泳、骑自行车等，可以增强肺部和心脏的功能，提高肺活量。";
                break;
            case "bmi":
                suggestion = "BMI（身体质量指数）是衡量身体健康与体重之间关系的指标。提高BMI，要注意健康饮食和控制食量，适当增加体育锻炼和身体活动量，选择喜欢的体育运动、有氧运动、力量训练或其他身体活动等。";
                break;
            // "all" returns the literal 全部 rather than advice.
            case "all":
                suggestion = "全部";
                break;
            default:
                suggestion = "";
                break;
        }
        return suggestion;
    }

    /**
     * 获取评分标准
     *
     * @param fbvalue 项目标识字符串
     * @return List<Tcpfbz>
     */
    public static List<Tcpfbz> getstand(String fbvalue) {
        // Builds a new list on every call, so callers may modify it. Each entry pairs a table
        // caption with the mipmap drawable id of a scoring-standard image. Entries run boys before
        // girls and base tables before bonus (加分) tables. "all" and unknown keys return an empty
        // list, never null.
        List<Tcpfbz> list = new ArrayList<>();
        switch (fbvalue) {
            case "run50":
                list.add(new Tcpfbz("小学男生评分标准", R.mipmap.tc_run50iaom));
                list.add(new Tcpfbz("小学女生评分标准", R.mipmap.tc_run50xiaog));
                list.add(new Tcpfbz("初高大学男生评分标准", R.mipmap.tc_run50chum));
                list.add(new Tcpfbz("初高大学女生评分标准", R.mipmap.tc_run50chug));
                break;
            case "run800":
                list.add(new Tcpfbz("初高大学男生评分标准", R.mipmap.tc_run800chum));
                list.add(new Tcpfbz("初高大学女生评分标准", R.mipmap.tc_run800chug));
                list.add(new Tcpfbz("初高大学男生加分评分标准", R.mipmap.tc_run800chuaddm));
                list.add(new Tcpfbz("初高大学女生加分评分标准", R.mipmap.tc_run800chuaddg));
                break;
            case "run1000":
                // run1000 reuses the same four captions and run800 drawables as the run800 case.
                list.add(new Tcpfbz("初高大学男生评分标准", R.mipmap.tc_run800chum));
                list.add(new Tcpfbz("初高大学女生评分标准", R.mipmap.tc_run800chug));
                list.add(new Tcpfbz("初高大学男生加分评分标准", R.mipmap.tc_run800chuaddm));
                list.add(new Tcpfbz("初高大学女生加分评分标准", R.mipmap.tc_run800chuaddg));
                break;
            // run50_8 has only primary-school tables, and pullUp further down has only
            // secondary/university boys' tables, so list sizes vary from 2 to 4.
            case "run50_8":
                list.add(new Tcpfbz("小学男生评分标准", R.mipmap.run50x8xiaom));
                list.add(new Tcpfbz("小学女生评分标准", R.mipmap.run50x8xiaog));
                break;
            case "ropeSkipping":
                list.add(new Tcpfbz("小学男生评分标准", R.mipmap.tc_ropeskippingxiaom));
                list.add(new Tcpfbz("小学女生评分标准", R.mipmap.tc_ropeskippingxiaog));
                list.add(new Tcpfbz("小学男生加分评分标准", R.mipmap.tc_ropeskippingxiaoaddm));
                list.add(new Tcpfbz("小学女生加分评分标准", R.mipmap.tc_ropeskippingxiaoaddg));
                break;
            // sitUp mixes stages: boys' and girls' primary tables, then girls-only
            // secondary/university base and bonus tables.
            case "sitUp":
                list.add(new Tcpfbz("小学男生评分标准", R.mipmap.tc_situpxiaom));
                list.add(new Tcpfbz("小学女生评分标准", R.mipmap.tc_situpxiaog));
                list.add(new Tcpfbz("初高大学女生评分标准", R.mipmap.tc_situpchug));
                list.add(new Tcpfbz("初高大学女生加分评分标准", R.mipmap.tc_situpchuaddg));
                break;
            case "pullUp":
                list.add(new Tcpfbz("初高大学男生评分标准", R.mipmap.tc_pullupchum));
                list.add(new Tcpfbz("初高大学男生加分标准", R.mipmap.tc_pullupchuaddm));
                break;
            case "sitReach":
                list.add(new Tcpfbz("小学男生评分标准", R.mipmap.tc_sitreachxiaom));
                list.add(new Tcpfbz("小学女生评分标准", R.mipmap.tc_sitreachxiaog));
                list.add(new Tcpfbz("初高大学男生评分标准", R.mipmap.tc_sitreachchum));
                list.add(new Tcpfbz("初高大学女生评分标准", R.mipmap.tc_sitreachchug));
                break;
            case "longjump":
                list.add(new Tcpfbz("初高大学男生评分标准", R.mipmap.tc_longjumpchum));
                list.add(new Tcpfbz("初高大学女生评分标准", R.mipmap.tc_longjumpchug));
                break;
            case "bmi":
                list.add(new Tcpfbz("小学男生评分标准", R.mipmap.tc_bmixiaom));
                list.add(new Tcpfbz("小学女生评分标准", R.mipmap.tc_bmixiaog));
                list.add(new Tcpfbz("初高大学男生评分标准", R.mipmap.tc_bmichum));
                list.add(new Tcpfbz("初高大学女生评分标准", R.mipmap.tc_bmichug));
                break;
            case "vc":
                list.add(new Tcpfbz("小学男生评分标准", R.mipmap.tc_vcxiaom));
                list.add(new Tcpfbz("小学女生评分标准", R.mipmap.tc_vcxiaog));
                list.add(new Tcpfbz("初高大学男生评分标准", R.mipmap.tc_vcchum));
                list.add(new Tcpfbz("初高大学女生评分标准", R.mipmap.tc_vcchug));
                break;
            case "all":
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * 获取评分标准备注
     *
     * @param fbvalue 栏目项目类型
     * @return 备注
     */
    public static String getstandardRemark(String fbvalue) {
        // Seeded with the centimetre note, so sitReach and longjump, whose cases only break,
        // return 1.单位：厘米. The default branch overwrites it with "" for unknown keys. Notes with
        // more than one numbered line separate the lines with \n.
        String remark = "1.单位：厘米";
        switch (fbvalue) {
            case "run50":
                remark = "1.单位：秒";
                break;
            case "run800":
                remark = "1.单位：分·秒\n" +
                        "2.1000米跑、800米跑均为低优指标，学生成绩低于单项评分100分后，以减少的秒数所对应的分数进行加分。";
                break;
            case "run1000":
                remark = "1.单位：分·秒\n" +
                        "2.1000米跑、800米跑均为低优指标，学生成绩低于单项评分100分后，以减少的秒数所对应的分数进行加分。";
                break;
            case "run50_8":
                remark = "1.单位：分·秒";
                break;
            case "ropeSkipping":
                // Count items describe bonus points for results above the 100-point mark, while
                // the run800/run1000 notes describe bonus points for times below it.
                remark = "1.单位：次\n2.一分钟跳绳为高优指标，学生成绩超过单项评分100分后，以超过的次数所对应的分数进行加分。";
                break;
            case "sitUp":
                remark = "1.单位：次\n2.注：一分钟仰卧起坐为高优指标，学生成绩超过单项评分100分后，以超过的次数所对应的分数进行加分。";
                break;
            case "pullUp":
                remark = "1.单位：次\n2.引体向上为高优指标，学生成绩超过单项评分100分后，以超过的次数所对应的分数进行加分。";
                break;
            case "sitReach":
                break;
            case "longjump":
                break;
            case "bmi":
                remark = "1.体质指数（BMI）=体重（kg）÷身高^2（m）\n2.单位：千克/米^2";
                break;
            case "vc":
                remark = "1.单位：毫升";
                break;
            case "all":
                remark = "全部";
                break;
            default:
                remark = "";
                break;
        }
        return remark;
    }

    /**
     * 获取检测单位
     *
     * @param fbvalue 栏目项目类型字符串
     * @return 检测单位
     */
    public static String getRemark(String fbvalue) {
        // Short unit suffix for a result, seeded with "cm"; sitReach and longjump keep it through
        // their empty cases. run800, run1000 and run50_8 return "" even though getstandardRemark
        // gives their unit as 分·秒.
        String remark = "cm";
        switch (fbvalue) {
            case "run50":
                remark = "s";
                break;
            case "run800":
                remark = "";
                break;
            case "run1000":
                remark = "";
                break;
            case "run50_8":
                remark = "";
                break;
            // The three count items share the suffix 个 through case fall-through.
            case "ropeSkipping":
            case "sitUp":
            case "pullUp":
                remark = "个";
                break;
            case "sitReach":

                break;
            case "longjump":

                break;
            case "bmi":
                remark = "kg/m²";
                break;
            case "vc":
                remark = "ml";
                break;
            case "all":
                remark = "全部";
                break;
            // Resets the "cm" seed so unknown keys get no unit.
            default:
                remark = "";
                break;
        }
        return remark;
    }

    /**
     * 获取奖章标识
     *
     * @param score 分数
     * @return int
     */
    public static int getMedal(String score) {
        // Maps a whole-number score string to a medal drawable id in these bands: below 60 fail,
        // 60–79 pass, 80–89 good, 90 and above excellent. Example: "75" parses to 75, is not below
        // 60, is below 80, so the result is tc_medal_pass.
        int medal = R.mipmap.tc_medal_fail;
        // A null or empty score shows the fail medal. This is checked before parsing because
        // parseInt throws on both.
        if (score == null || score.equals("")) {
            medal = R.mipmap.tc_medal_fail;
        } else {
            // parseInt accepts only an optionally signed integer. A decimal such as "85.5" or text
            // with spaces throws NumberFormatException, which is not caught here. A negative score
            // falls into the fail band.
            int scoreint = Integer.parseInt(score);
            if (scoreint < 60) {
                medal = R.mipmap.tc_medal_fail;
            } else if (scoreint < 80) {
                medal = R.mipmap.tc_medal_pass;
            } else if (scoreint < 90) {
                medal = R.mipmap.tc_medal_good;
            } else if (scoreint >= 90) {
                medal = R.mipmap.tc_medal_excellent;
            }
        }
        return medal;
    }

    /**
     * 获取大奖章标识
     *
     * @param score 分数
     * @return int
     */
    public static int getMedalbig(String score) {
        // Uses the same bands as getMedal but returns the _b drawables; keep the two methods'
        // thresholds identical. Example: "90" is not below 60, 80 or 90, so the result is
        // tc_medal_excellent_b.
        int medal = R.mipmap.tc_medal_fail_b;
        if (score == null || score.equals("")) {
            medal = R.mipmap.tc_medal_fail_b;
        } else {
            int scoreint = Integer.parseInt(score);
            if (scoreint < 60) {
                medal = R.mipmap.tc_medal_fail_b;
            } else if (scoreint < 80) {
                medal = R.mipmap.tc_medal_pass_b;
            } else if (scoreint < 90) {
                medal = R.mipmap.tc_medal_good_b;
            } else if (scoreint >= 90) {
                medal = R.mipmap.tc_medal_excellent_b;
            }
        }
        return medal;
    }

    /**
     * 获取性别字符串
     *
     * @param gender 性别
     * @return 字符串
     */
    public static String getgender(String gender) {
        // Converts 男 to "1" and 女 to "2". Any other label, including "" or an English word,
        // returns "" because rgender starts empty and there is no default.
        String rgender = "";
        switch (gender) {
            case "男":
                rgender = "1";
                break;
            case "女":
                rgender = "2";
                break;
        }
        return rgender;
    }

    /**
     * 获取年级字符串
     *
     * @param grade 年级
     * @return 字符串
     */
    public static String getgrade(String grade) {
        // Numbers grades continuously across school stages: 一年级–六年级 → 1–6, 初一–初三 → 7–9, 高一–高三 →
        // 10–12, 大一–大四 → 13–16. Example: 初二 → "8". An unlisted label returns "".
        String rgrade = "";
        switch (grade) {
            case "一年级":
                rgrade = "1";
                break;
            case "二年级":
                rgrade = "2";
                break;
            case "三年级":
                rgrade = "3";
                break;
            case "四年级":
                rgrade = "4";
                break;
            case "五年级":
                rgrade = "5";
                break;
            case "六年级":
                rgrade = "6";
                break;
            case "初一":
                rgrade = "7";
                break;
            case "初二":
                rgrade = "8";
                break;
            case "初三":
                rgrade = "9";
                break;
            case "高一":
                rgrade = "10";
                break;
            case "高二":
                rgrade = "11";
                break;
            case "高三":
                rgrade = "12";
                break;
            case "大一":
                rgrade = "13";
                break;
            case "大二":
                rgrade = "14";
                break;
            case "大三":
                rgrade = "15";
                break;
            case "大四":
                rgrade = "16";
                break;
        }
        return rgrade;
    }

    /**
     * 按照年龄段获取预设体测项目。
     *
     * @param grade  年级
     * @param gender 性别
     * @return list
     */
    public static List<Tcbzce> getTcList(String grade, String gender) {
        // Builds a new list on each call; the order of insertion is the order callers receive.
        List<Tcbzce> list = new ArrayList<>();
        //固定的两个
        list.add(new Tcbzce("体重指数(BMI)", "bmi", "", "", 15, "", 0, ""));
        list.add(new Tcbzce("肺活量", "vc", "", "", 15, "", 0, ""));
        // Primary grades are grouped in pairs, and all secondary and university grades share one
        // set. An unlisted grade adds nothing, leaving only BMI and lung capacity. The fifth
        // constructor argument sums to 100 in each branch; for grades 1–2 it is 15+15+20+30+20.
        switch (grade) {
            case "一年级":
            case "二年级":
                list.add(new Tcbzce("50米跑", "run50", "", "", 20, "", 0, ""));
                list.add(new Tcbzce("坐位体前屈", "sitReach", "", "", 30, "", 0, ""));
                // The seventh argument is 1 exactly for items whose getstand list includes a 加分
                // table: ropeSkipping here, and pullUp, run1000, sitUp and run800 in the secondary
                // branch. It is 0 for all other items.
                list.add(new Tcbzce("1分钟跳绳", "ropeSkipping", "", "", 20, "", 1, ""));
                break;
            case "三年级":
            case "四年级":
                list.add(new Tcbzce("50米跑", "run50", "", "", 20, "", 0, ""));
                // sitReach drops from 30 to 20 as sitUp joins at 10, so the total stays
                // 15+15+20+20+20+10=100.
                list.add(new Tcbzce("坐位体前屈", "sitReach", "", "", 20, "", 0, ""));
                list.add(new Tcbzce("1分钟跳绳", "ropeSkipping", "", "", 20, "", 1, ""));
                list.add(new Tcbzce("1分钟仰卧起坐", "sitUp", "", "", 10, "", 0, ""));
                break;
            case "五年级":
            case "六年级":
                list.add(new Tcbzce("50米跑", "run50", "", "", 20, "", 0, ""));
                // Grades 5–6 give 15+15+20+10+10+20+10=100 after adding run50_8.
                list.add(new Tcbzce("坐位体前屈", "sitReach", "", "", 10, "", 0, ""));
                list.add(new Tcbzce("1分钟跳绳", "ropeSkipping", "", "", 10, "", 1, ""));
                list.add(new Tcbzce("1分钟仰卧起坐", "sitUp", "", "", 20, "", 0, ""));
                list.add(new Tcbzce("50米x8往返跑", "run50_8", "", "", 10, "", 0, ""));
                break;
            case "初一":
            case "初二":
            case "初三":
            case "高一":
            case "高二":
            case "高三":
            case "大一":
            case "大二":
            case "大三":
            case "大四":
                list.add(new Tcbzce("50米跑", "run50", "", "", 20, "", 0, ""));
                list.add(new Tcbzce("坐位体前屈", "sitReach", "", "", 10, "", 0, ""));
                list.add(new Tcbzce("立定跳远", "longjump", "", "", 10, "", 0, ""));
                // Only the exact string 男 selects pull-ups and 1000 m. Any other value, including
                // 女, "" or English, gets sit-ups and 800 m. gender is dereferenced only in this
                // branch, so a null gender throws only for secondary and university grades. Either
                // branch totals 15+15+20+10+10+10+20=100.
                if (gender.equals("男")) {
                    list.add(new Tcbzce("引体向上", "pullUp", "", "", 10, "", 1, ""));
                    list.add(new Tcbzce("1000米跑", "run1000", "", "", 20, "", 1, ""));
                } else {
                    list.add(new Tcbzce("1分钟仰卧起坐", "sitUp", "", "", 10, "", 1, ""));
                    list.add(new Tcbzce("800米跑", "run800", "", "", 20, "", 1, ""));
                }
                break;
        }
        return list;
    }

    /**
     * 获取表名
     *
     * @param fbvalue 体测项目key
     * @param gender  性别
     * @return 表名
     */
    public static String getTableName(String fbvalue, String gender) {
        // Builds a table name of the form score_<item>_<male|female>, with the item lowercased
        // (for example, ropeSkipping becomes ropeskipping). 男 selects male and every other gender
        // value selects female. "all" and unknown keys return "".
        String tableName = "";
        switch (fbvalue) {
            case "run50":
                // gender.equals throws NullPointerException on a null gender. It is called for
                // every key except run800, run1000, "all" and unknown keys.
                if (gender.equals("男")) {
                    tableName = "score_run50_male";
                } else {
                    tableName = "score_run50_female";
                }
                break;
            // run800 and run1000 ignore gender and map to one fixed table each. This matches
            // getTcList, which offers 800 m only to non-男 students and 1000 m only to 男.
            case "run800":
                tableName = "score_run800_female";
                break;
            case "run1000":
                tableName = "score_run1000_male";
                break;
            case "run50_8":
                if (gender.equals("男")) {
                    tableName = "score_run50_8_male";
                } else {
                    tableName = "score_run50_8_female";
                }
                break;
            case "ropeSkipping":
                if (gender.equals("男")) {
                    tableName = "score_ropeskipping_male";
                } else {
                    tableName = "score_ropeskipping_female";
                }
                break;
            case "sitUp":
                if (gender.equals("男")) {
                    tableName = "score_situp_male";
                } else {
                    tableName = "score_situp_female";
                }
                break;
            case "pullUp":
                // Both branches give score_pullup_male; getTcList adds pullUp only for 男.
                if (gender.equals("男")) {
                    tableName = "score_pullup_male";
                } else {
                    tableName = "score_pullup_male";
                }
                break;
            case "sitReach":
                if (gender.equals("男")) {
                    tableName = "score_sitreach_male";
                } else {
                    tableName = "score_sitreach_female";
                }
                break;
            case "longjump":
                if (gender.equals("男")) {
                    tableName = "score_longjump_male";
                } else {
                    tableName = "score_longjump_female";
                }
                break;
            case "bmi":
                if (gender.equals("男")) {
                    tableName = "score_bmi_male";
                } else {
                    tableName = "score_bmi_female";
                }
                break;
            case "vc":
                if (gender.equals("男")) {
                    tableName = "score_vc_male";
                } else {
                    tableName = "score_vc_female";
                }
                break;
            case "all":
                break;
            default:
                break;
        }
        return tableName;
    }

}
