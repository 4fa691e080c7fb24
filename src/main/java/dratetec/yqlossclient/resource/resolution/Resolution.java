/*
 * Pairs a matching rule with raw JSON data that is turned into a typed value on first use.
 */
package dratetec.yqlossclient.resource.resolution;

import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.util.JsonUtil;

public class Resolution
{
	private final ResolutionRule rule;
	private final Object         data;
	private       Object         processed = null;

	public Resolution(ResolutionRule rule, Object data)
	{
		this.rule = rule;
		this.data = data;
	}

	public <T> T getData(DataProcessor<T> processor)
	{
		// The first non-null result is returned on every later call, whatever processor is given.
		// A null result is not kept, so the processor runs again next time.
		if (processed != null)
			return (T) processed;
		else
		{
			final T result = processor.process(data);
			processed = result;
			return result;
		}
	}

	public boolean match(Fraction q)
	{
		return rule.match(q);
	}

	public Resolution(Object json)
	{
		rule = new ResolutionRule(JsonUtil.at(json, "rule"));
		data = JsonUtil.at(json, "data");
	}

	public interface DataProcessor<T>
	{
		T process(Object data);
	}
}
