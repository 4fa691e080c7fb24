/*
 * Tests a scale fraction q against a tree of rules read from JSON. Each node has a type, an
 * optional list of fraction bounds and an optional list of child rules. Leaf types compare q with
 * values[0] and, for ranges, values[1]; OR, AND and NOT combine child rules.
 */
package dratetec.yqlossclient.resource.resolution;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.util.Builder;
import dratetec.yqlossclient.util.JsonUtil;

public class ResolutionRule
{
	private final Type                 type;
	private final Fraction[]           values;
	private final List<ResolutionRule> rules;

	public ResolutionRule(Type type, Fraction[] values, Collection<ResolutionRule> rules)
	{
		this.type = type;
		// The array is copied, so later changes to the caller's array do not alter this rule.
		this.values = Arrays.copyOf(values, values.length);
		this.rules = Builder.constList(rules);
	}

	public ResolutionRule(Object json)
	{
		type = Type.get(JsonUtil.at(json, "type"));
		final List<Object> values = JsonUtil.at(json, "values");
		// A missing "values" key leaves an empty array, and any type that reads values[0] then
		// throws ArrayIndexOutOfBoundsException.
		if (values == null)
			this.values = new Fraction[0];
		else
		{
			this.values = new Fraction[values.size()];
			for (int i = 0; i < values.size(); i++)
				this.values[i] = Fraction.fromJson(values.get(i));
		}
		final List<ResolutionRule> rules = Builder.arrayList();
		final List<Object> jsonRules = JsonUtil.at(json, "rules");
		if (jsonRules != null)
			jsonRules.forEach(it -> rules.add(new ResolutionRule(it)));
		this.rules = Builder.constList(rules);
	}

	public boolean match(Fraction q)
	{
		return type.match(this, q);
	}

	public enum Type
	{
		FALSE("false")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						return false;
					}
				},
		TRUE("true")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						return true;
					}
				},
		OR("or")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						// With no children, anyMatch returns false, so an empty OR never matches.
						return rule.rules.stream().anyMatch(it -> it.match(q));
					}
				},
		AND("and")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						// With no children, allMatch returns true, so an empty AND always matches.
						return rule.rules.stream().allMatch(it -> it.match(q));
					}
				},
		NOT("not")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						// Only the first child is negated and any further children are ignored. An
						// empty list throws IndexOutOfBoundsException.
						return !rule.rules.get(0).match(q);
					}
				},
		LOWER_INC("lower_inc")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						// Matches q at or below the bound: with values[0] = 2, q = 2 and q = 1
						// match but q = 3 does not.
						return q.compareTo(rule.values[0]) <= 0;
					}
				},
		LOWER_EXC("lower_exc")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						return q.compareTo(rule.values[0]) < 0;
					}
				},
		HIGHER_INC("higher_inc")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						return q.compareTo(rule.values[0]) >= 0;
					}
				},
		HIGHER_EXC("higher_exc")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						return q.compareTo(rule.values[0]) > 0;
					}
				},
		RANGE_INC("range_inc")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						// Both bounds are included, so with values [1, 2], both q = 1 and q = 2
						// match.
						return q.compareTo(rule.values[0]) >= 0 && q.compareTo(rule.values[1]) <= 0;
					}
				},
		RANGE_EXC("range_exc")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						return q.compareTo(rule.values[0]) > 0 && q.compareTo(rule.values[1]) < 0;
					}
				},
		RANGE_INC_EXC("range_inc_exc")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						// The lower bound is included and the upper excluded: with values [1, 2],
						// q = 1 matches but q = 2 does not.
						return q.compareTo(rule.values[0]) >= 0 && q.compareTo(rule.values[1]) < 0;
					}
				},
		RANGE_EXC_INC("range_exc_inc")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						return q.compareTo(rule.values[0]) > 0 && q.compareTo(rule.values[1]) <= 0;
					}
				},
		EQUAL("equal")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						// Relies on Fraction.equals rather than compareTo.
						return Objects.equals(q, rule.values[0]);
					}
				},
		NOT_EQUAL("not_equal")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						return !Objects.equals(q, rule.values[0]);
					}
				},
		MULTIPLE("multiple")
				{
					@Override
					protected boolean match(ResolutionRule rule, Fraction q)
					{
						// Matches only when the quotient q / values[0] has a denominator of
						// exactly 1.
						return q.div(rule.values[0]).den == 1;
					}
				};

		private static Map<String, Type> MAP;
		private final  String            name;

		/**
		 * Uses the same lazy registration as the other named enums, because the constants are
		 * built before other static initializers run.
		 */
		private static void register(Type type)
		{
			if (MAP == null)
				MAP = Builder.hashMap();
			MAP.put(type.name, type);
		}

		private static Type get(String name)
		{
			return MAP.get(name);
		}

		Type(String name)
		{
			this.name = name;
			register(this);
		}

		/**
		 * Fallback for a constant without its own override; every constant here overrides it.
		 */
		protected boolean match(ResolutionRule rule, Fraction q)
		{
			return false;
		}
	}
}
