/*
 * Callback contract for a task: before computes the Result from params and may throw, after
 * receives the Result, and exception signals failure.
 */
package com.pridenix.searchingforfood.util;

public interface ITask<Params,Progress,Result> {
	
	Result before(Params... params)throws Exception;
	void after(Result result);
	void exception();
}
