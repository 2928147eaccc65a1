/*
 * Holds one node of a category tree: a name, an icon resource name, optional URLs, an optional
 * Runnable and child nodes, all set through chaining setters. nav walks a list of child names down
 * from the receiver, one level per element, and returns the node it reaches.
 */
package com.sellavio.cityguide.scl.config;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CatConfig {
	String id;
	String name;
	CatConfig parent;
	String iconResource;
	List<String> urls;
	List<CatConfig> childs;
	Runnable runnable;
	public CatConfig(){
		
	}
	public CatConfig(String name){
		this.name=name;
	}
	/**
	 * An empty or null path returns this node itself.
	 */
	public CatConfig nav(List<String> path){
		return nav(path,0);
	}
	private CatConfig nav(List<String> path, int deep) {
		CatConfig ret=this;
		if(path != null && deep < path.size()){
			String childName=path.get(deep);
			// If no child has the name, findChild returns null and the chained nav call throws
			// NullPointerException.
			ret=findChild(childName).nav(path,deep + 1);
		}
		return ret;
	}
	private CatConfig findChild(String childName) {
		CatConfig ret=null;
		// Stops at the first match, so when names are duplicated the earlier-added child wins.
		for (Iterator<CatConfig> iterator = getChilds().iterator(); iterator.hasNext()&& ret == null;) {
			CatConfig candidate= iterator.next();
			if(candidate.getName().equals(childName)){
				ret=candidate;
			}
		}
		return ret;
	}
	public String getIconResource() {
		return iconResource;
	}
	public CatConfig setIconResource(String iconResource) {
		this.iconResource = iconResource;
		return this;
	}
	/**
	 * Nodes are equal when their names match, whatever their children, icon or URLs; hashCode
	 * below uses the same name, which keeps the two consistent.
	 */
	@Override
	public boolean equals(Object o) {
		boolean ret=false;
		if (o instanceof CatConfig) {
			CatConfig oth=(CatConfig)  o;
			ret=oth.name.equals(name);
		}
		return ret;
	}
	@Override
	public int hashCode() {
		return name.hashCode();
	}
	/**
	 * Created lazily so callers can add children without setting a list first.
	 */
	public List<CatConfig> getChilds() {
		if(childs == null){
			childs=new Vector<CatConfig>();
		}
		return childs;
	}
	/**
	 * Replaces the list outright, while the array overloads append to the existing one.
	 */
	public void setChilds(List<CatConfig> childs) {
		this.childs = childs;
	}
	public String getName() {
		return name;
	}
	public CatConfig setName(String name) {
		this.name = name;
		return this;
	}
	public CatConfig getParent() {
		return parent;
	}
	public CatConfig setParent(CatConfig parent) {
		this.parent = parent;
		return this;
	}
	public List<String> getUrls() {
		if(urls == null){
			urls=new Vector<String>();
		}
		return urls;
	}
	public CatConfig setUrls(List<String> urls) {
		this.urls = urls;
		return this;
	}
	/**
	 * Returns this parent, not the new child, so chained calls keep adding to the same node; the
	 * child's parent field stays unset.
	 */
	public CatConfig addChild(String name) {
		CatConfig res=new CatConfig().setName(name);
		getChilds().add(res);
		return this;
	}
	public CatConfig addChilds(CatConfig[] childs) {
		for(int i=0;i<childs.length;i++){
			getChilds().add(childs[i]);
		}
		return this;
	}
	public CatConfig addUrl(String url) {
		getUrls().add(url);
		return this;
	}
	/**
	 * Behaves the same as addChilds: it appends, so calling it twice keeps both sets of children.
	 */
	public CatConfig setChilds(CatConfig[] childs) {
		for (int i = 0; i < childs.length; i++) {
			getChilds().add(childs[i]);
		}
		return this;
	}
	public Runnable getRunnable() {
		return runnable;
	}
	public CatConfig setRunnable(Runnable runnable) {
		this.runnable = runnable;
		return this;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
