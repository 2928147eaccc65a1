/*
 * Builds a fixed category tree for one city through static factory methods, for use as a CatConfig
 * root. cats() joins two branches, "info" and "quehacer", under an unnamed root. The five leaves
 * of info carry only icon names, while quehacer groups kinds of activity, each with its own leaf
 * subcategories. Only some leaves have URLs, and those URLs differ only in their categoryid
 * parameter; getUrls() on the other leaves returns an empty list.
 */
package com.sellavio.cityguide.scl.config;

public class CategoryTest {
	/**
	 * The root has no name, so a path starts with a branch name. For example, nav of ["quehacer",
	 * "Museos y zoológicos", "Museo"] reaches the node with icon "mouseos" and one URL.
	 */
	public static CatConfig cats(){
		return new CatConfig()
				.setChilds(new CatConfig[] {
					bsasInfo(),
					bsasQueHacer()
				});
	}
	
	
	
	/**
	 * Each call builds new nodes; every child is a leaf with an icon name and no URLs or children.
	 */
	public static CatConfig bsasInfo(){
		return  new CatConfig("info")
			.setChilds(new CatConfig[] {
				new CatConfig("La ciudad").setIconResource("ico_info_ciudad"),
				new CatConfig("Del aeropuerto a la ciudad").setIconResource("ico_info_aeropuerto"),
				new CatConfig("Transporte").setIconResource("ico_info_transporte"),
				new CatConfig("Enchufes").setIconResource("ico_info_enchufes"),
				new CatConfig("Clima").setIconResource("ico_info_clima")
			});
	}
	
	/**
	 * Eleven groups, of which only the first, second and fourth carry icon names. "Casino" has a
	 * child also named "Casino", and because findChild searches one level at a time, the path
	 * ["quehacer", "Casino", "Casino"] reaches the leaf and not the group.
	 */
	public static  CatConfig bsasQueHacer(){
		return  new CatConfig("quehacer")
			.setChilds(new CatConfig[] {
				new CatConfig()
					.setName("Lugar de inter\u00e9s")
					.addChilds(new CatConfig[] {
						new CatConfig().setName("Estatua / Monumento"),
					})
					.setIconResource("icono1"),
					
				new CatConfig()
				.setName("Cine, Teatro y Shows")
					.addChilds(new CatConfig[] {
						new CatConfig().setName("Teatro"),
						new CatConfig().setName("Cine"),
					})
				.setIconResource("icono2"),	
				
				new CatConfig()
				.setName("Museos y zool\u00f3gicos")
					.addChilds(new CatConfig[] {
						new CatConfig().setName("Museo")
							.setIconResource("mouseos")
							.addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=29&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80"),
						new CatConfig().setName("Zool\u00f3gico / Acuario"),
					})
					,	
					
				new CatConfig()
				.setName("Biblioteca y cultura")
				.addChilds(new CatConfig[] {
					new CatConfig().setName("Fiesta / Festival"),
					new CatConfig().setName("Centro cultural")
						.addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=187&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80"),
					new CatConfig().setName("Curso / Taller")
						.addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=232&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80"),
					new CatConfig().setName("Biblioteca"),
					new CatConfig().setName("Feria / Exposici\u00f3n")
				})
				.setIconResource("icono3"),	
				
					
				new CatConfig()
					.setName("Iglesias y Templos")
					.addChilds(new CatConfig[] {
							new CatConfig().setName("Iglesia / Templo"),
					}),	
					
					
				new CatConfig()
				.setName("Parques y Naturaleza")
					.addChilds(new CatConfig[] {
							new CatConfig()
							    .setName("Parque Tem\u00e1tico")
							    .addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=30&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80"),
							new CatConfig()
							    .setName("Parque / Espacio Verde")
							    .addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=201&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80"),
							new CatConfig().setName("Playa / Balneario / Lago"),
							}),
								
					
				new CatConfig()
				.setName("Vida nocturna")
				.addChilds(new CatConfig[] {
						new CatConfig().setName("Discoteca")
						.addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=72&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80")
				}),
						
				new CatConfig()
				.setName("Deportes")
				.addChilds(new CatConfig[] {
					new CatConfig().setName("Caza / Pesca")
						.addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=80&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80"),
					new CatConfig().setName("Juego / Recreaci\u00f3n"),
					new CatConfig().setName("Estadio")
				}),
						
						
				new CatConfig()
				.setName("Mercados y Compras")
				.addChilds(new CatConfig[] {
					new CatConfig()
					.setName("Paseo de Compras")
					.addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=194&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80"),
					new CatConfig()
					.setName("Mercado")
					.addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=200&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80"),
					new CatConfig()
					.setName("Bodega / Vi\u00f1edo"),
					new CatConfig()
					.setName("Artes\u00edas / Regionales")
					.addUrl("http://places-api.example/api/cities/BUE/places?sectorid=3&categoryid=205&includecity=TRUE&editorspickfirst=TRUE&reviewsaverage=TRUE&pagesize=80")
				}),	
				
				new CatConfig()
				.setName("Casino")
				.addChilds(new CatConfig[] {
					new CatConfig().setName("Casino")
				}),
				
				new CatConfig()
				.setName("Spa")
				.addChilds(new CatConfig[] {
					new CatConfig().setName("Spa / Termas")
				})	
				
			});
	}
}
